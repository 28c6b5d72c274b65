/*
 * Presenter contract for the recipes tab: toggling loading, refreshing and removing a recipe.
 */
package shoppinglist.recipes

import mvp.BaseView
import se.ixvalor.data.recipes.Recipe

interface ShoppingListRecipesPresenter :
    BaseView<ShoppingListRecipesView> {
    fun setLoading(isLoading: Boolean)
    fun refresh()
    fun removeRecipe(recipe: Recipe)

}
