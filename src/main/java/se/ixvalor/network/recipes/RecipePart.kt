package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class RecipePart(
        /** Unique identifier of the recipe part **/
        val id: Int?,
        /** Name of the part **/
        val name: String?,
        /** Recipe ID of the recipe that this part belongs to **/
        val recipeId: Int?,
        /** Sequence number within a recipe **/
        val sequenceNumber: Int?,
        /** List of ingredients **/
        val ingredients: List<RecipeIngredient?>?
) {
    /**
     * This returns null, and logs it, when id or recipeId is missing. The name and sequenceNumber
     * may stay null.
     */
    fun toDomain(): app.recipe.RecipePart? {
        if (id == null || recipeId == null) {
            Logger.log("Missing required fields in RecipePart: $this")
            return null
        }
        // A missing list becomes empty. Null entries and entries whose toModel returns null are
        // dropped, so the result can be shorter than the input.
        val domainIngredients = ingredients?.mapNotNull { it?.toModel() } ?: emptyList()

        return app.recipe.RecipePart(
                id = id,
                recipeId = recipeId,
                name = name,
                sequenceNumber = sequenceNumber,
                ingredients = domainIngredients
        )
    }
}
