/*
 * Holds a store's categorized offers response and converts it to CategorizedOffers, dropping null
 * entries and entries whose conversion yields null, so neither domain list is ever null.
 */
package se.ixvalor.network.dke

import app.offer.CategorizedOffers
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DkeCategorizedOffersDto(
    val categoryTeams: List<DkeOfferCategoryDto?>?,
    val offers: List<DkeOfferDto?>?,
) {
    fun toDomain(): CategorizedOffers {
        return CategorizedOffers(
            categoryTeams = categoryTeams?.mapNotNull { it?.toDomain() } ?: listOf(),
            offers = offers?.mapNotNull { it?.toOffer() } ?: listOf()
        )
    }
}
