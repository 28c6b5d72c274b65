/*
 * Body of the article subset call; all three properties are nullable, so a response lacking any
 * requested field still parses.
 */
package se.meldenia.scanandpay.remote.article

import com.squareup.moshi.Json

data class GetArticleResponse(
    @Json(name = "allergens_v2") val allergens: List<Allergen>?,
    @Json(name = "image_url") val imageUrl: String?,
    val sustainabilityInfo: SustainabilityInfo?
)
