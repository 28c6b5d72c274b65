/*
 * Declares a view-bound callback reporting a recipe's new favorite state.
 */
package app.recipes.group

import mvp.BaseView
import se.ixvalor.data.recipes.Recipe

interface RecipeFavoriteListener : BaseView<RecipeGroupView> {
    fun onFavoriteChanged(recipe: Recipe, isFavorite: Boolean)
}
