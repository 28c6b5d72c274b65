/*
 * Fixed set of categories an offer can be grouped under.
 */
package app.offers2

enum class OfferCategory {
    OTHER_OFFERS,
    FAVOURITE_OFFERS,
    STUDENT_OFFERS,
    RECOMMENDED_OFFERS,
    NEW_OFFERS
}
