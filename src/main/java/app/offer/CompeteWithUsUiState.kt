/*
 * Declares the fifteen display status codes as one closed enum.
 */
package app.offer

enum class DisplayStatus {
    NYA, BRON, GULD, WYL, BFH, BFE, BFG, WYML, FHIH, SA, UTFV, BKH, BKE, BKG, STUDENT
}
