/*
 * Identifies a product by a required id and an optional EAN.
 */
package app.product

interface ProductKey {
    val productId: String
    val ean: String?
}
