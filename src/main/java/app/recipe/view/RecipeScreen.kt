package app.recipe.view

import mvp.BaseView
import se.ixvalor.data.recipes.Recipe

/**
 * Screen contract for showing one recipe; the presenter side is typed as ProductVariant.
 */
interface RecipeScreen : BaseView<ProductVariant> {
    fun showRecipe(recipe: Recipe, cc: Boolean)

    fun dismiss()
}
