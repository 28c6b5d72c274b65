/*
 * Holds one rating as decoded from JSON and maps it to app.recipe.RecipeRating2, logging and
 * returning null when recipeId or rating is missing.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class RecipeRating(
        val recipeId: Int?,
        val rating: Int?
) {
    fun toDomain(): app.recipe.RecipeRating2? {
        if (recipeId == null || rating == null) {
            Logger.log("Missing required fields in RecipeRating: $this")
            return null
        }

        return app.recipe.RecipeRating2(
                recipeId = recipeId,
                rating = rating
        )
    }
}
