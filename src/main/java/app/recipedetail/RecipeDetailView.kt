/*
 * Declares the calls the recipe detail presenter makes on its screen: showing the recipe and its
 * row list, loading and error states, favorite status, comment and rating feedback, and login
 * prompts.
 */
package app.recipedetail

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.recipedetail.RecipeDetailItem
import se.ixvalor.data.recipes.Recipe

interface RecipeDetailView : BaseView2 {
    fun showCommenterInfo(userName: String?, eMail: String)
    fun showRelatedItems(relatedItems: List<RecipeDetailItem>)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showRecipe(recipe: Recipe)
    fun showCommentAdded()
    fun showCommentRemoved()
    fun showFavoriteAdded()
    fun showRatingSaved()
    fun hideRatingDialog()
    fun showFavoriteStatus(favorite: Boolean?, isLoggedIn: Boolean)
    fun showUnauthorized()
    fun showLoginPrompt()
}
