/*
 * Holds a recipe's title, servings, parts and checked ids; toRecipeModel builds an ingredients
 * builder from all but the checked ids.
 */
package app.inject.webview

import app.cooking.ingredients.IngredientsItemBuilder
import app.recipe.RecipePart

class RecipeState(
    private val title: String?,
    private val servings: String?,
    private val recipeParts: List<RecipePart>,
    val checkedIds: Set<Int>,
) {
    fun toRecipeModel(): IngredientsItemBuilder = IngredientsItemBuilder(
        recipeParts = recipeParts,
        title = title,
        servings = servings,
    )
}
