package app.recipedetail

import mvp.BasePresenter
import recipes.RecipeComment
import se.ixvalor.data.recipes.Recipe
import shoppinglist.ShoppingList

interface RecipeDetailPresenter : BasePresenter<RecipeDetailView> {
    val selectedIngredientIds: Set<Int>
    val unselectedIngredientIds: Set<Int>
    val recipe: Recipe
    fun onBackPressed()
    fun onFavoriteToggled(isFavorite: Boolean)
    fun onIngredientsSelectionChanged(selectedProductIds: Set<Int>, unselectedProductIds: Set<Int>)
    /**
     * The rating arrives as a Float, while the data source's addOrUpdateRating takes an Int.
     */
    fun onRatingChanged(rating: Float)
    fun onRetryClicked()
    fun onCommentClicked(comment: RecipeComment)
    fun onShoppingListSelected(list: ShoppingList)
    /**
     * A one-time login check for actions that need an answer right away.
     */
    fun isUserLoggedIn(): Boolean
}
