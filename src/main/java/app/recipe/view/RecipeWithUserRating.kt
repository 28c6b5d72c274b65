/*
 * Pairs a recipe with its user rating, null when none matched.
 */
package app.recipe.view

import se.ixvalor.data.recipes.Recipe

data class RecipeWithUserRating(
    val recipe: Recipe,
    val userRating: Int?
)
