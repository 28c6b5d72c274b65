/*
 * Rating body posted for a recipe; the rating may be null.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRecipeRatingRequest(
    val rating: Int?
)
