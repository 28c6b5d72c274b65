/*
 * Lists the offer sources; parse ignores case, so "DKE" and "dke" both give DKE, and any other
 * text gives null.
 */
package app.shoppinglist

enum class OfferType {
    DKE,
    ADOBE;

    companion object {
        fun parse(offerString: String): OfferType? {
            return when (offerString.lowercase()) {
                "dke" -> DKE
                "adobe" -> ADOBE
                else -> null
            }
        }
    }
}
