package app.recipes.group

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailItem

/**
 * The screen of one recipe group (favourites or promoted recipes): its title, its rows, and the
 * prompt to log in when a logged-out user favourites a recipe.
 */
interface RecipeGroupView : BaseView2 {
    fun setTitle(title: String)

    fun showItems(items: List<RecipeCategoryDetailItem>)

    fun showNotLoggedInDialog()
}
