/*
 * Holds a recipe's instructions, title and checked step indices, and turns the title and
 * instructions into an ItemStore.
 */
package app.cart3

import app.injection.ItemStore
import se.ixvalor.data.recipes.Recipe

class RecipeProgress(
    private val instructions: List<Recipe.CookingInstruction>,
    val checkedSteps: Set<Int>,
    private val title: String?
) {
    fun toRecipeState() = ItemStore(title, instructions)
}
