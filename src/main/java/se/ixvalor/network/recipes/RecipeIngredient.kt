/*
 * Maps a JSON recipe ingredient, decoded by Moshi with every field nullable, onto the app's
 * RecipeIngredient model, converting a nested Ingredient through its toEntity.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class RecipeIngredient(
    val id: Int?,
    val ingredientId: Int?,
    val name: String?,
    val quantity: String?,
    val unit: String?,
    val availableAsEcological: Boolean?,
    val prePreparation: String?,
    val postPreparation: String?,
    val usePlural: Boolean?,
    val useParenthesis: Boolean?,
    val recipePartId: Int?,
    val sequenceNumber: Int?,
    val ingredient: Ingredient?,
) {
    fun toModel(): app.recipe.RecipeIngredient? {
        // Only id and name are required; every other field, including the nested ingredient, is
        // copied through and may stay null.
        return if (id != null && name != null) {
            app.recipe.RecipeIngredient(
                id = id,
                ingredientId = ingredientId,
                name = name,
                quantity = quantity,
                unit = unit,
                availableAsEcological = availableAsEcological,
                prePreparation = prePreparation,
                postPreparation = postPreparation,
                usePlural = usePlural,
                useParenthesis = useParenthesis,
                recipePartId = recipePartId,
                sequenceNumber = sequenceNumber,
                ingredient = ingredient?.toEntity(),
            )
        } else {
            // A missing id or name makes the whole row become null after logging its data class
            // text, which lists every field.
            Logger.Default.log("Missing required fields in RecipeIngredient: $this")
            null
        }
    }
}
