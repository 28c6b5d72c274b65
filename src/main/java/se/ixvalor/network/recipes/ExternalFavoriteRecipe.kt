/*
 * Favorite recipe entry as returned by the favorites endpoint; every field may be null.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalFavoriteRecipe(
    val recipeId: Int?,
    val externalRecipeId: Int?,
    val created: String?,
    val userIdString: String?

)
