/*
 * Nutrient entry with a list of amount strings, a description and a unit.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutrientLinkDto(
    val amount: List<String>?,
    val description: String?,
    val unit: String?,
)
