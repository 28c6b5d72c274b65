package app.recipe.view

import mvp.BaseView
import se.ixvalor.data.recipes.Recipe

/**
 * Screen contract for showing one recipe; the presenter side is typed by the view it drives.
 */
interface RecipeScreen : BaseView<RecipeOverviewView> {
    fun setFavorite(recipe: Recipe, favorite: Boolean)

    fun loadMore()
}
