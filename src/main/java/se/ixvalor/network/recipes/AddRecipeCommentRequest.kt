/*
 * Body posted for a new recipe comment; only recipeId may be null.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRecipeCommentRequest(
    val recipeId: Int?,
    val name: String,
    val comment: String
)
