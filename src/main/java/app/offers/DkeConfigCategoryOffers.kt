/*
 * Pairs a category heading with the offers listed under it.
 */
package app.offers

import se.ixvalor.data.offers.DkeOffer

data class DkeConfigCategoryOffers(
    val categoryHeading: String,
    val offers: List<DkeOffer>
)
