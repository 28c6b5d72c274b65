package app.recipe

/**
 * A user's rating of one recipe.
 */
data class RecipeRating2(
    val recipeId: Int,
    val rating: Int,
)
