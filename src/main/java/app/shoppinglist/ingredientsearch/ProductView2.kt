package app.shoppinglist.ingredientsearch

import app.shoppinglist.ShoppingList2
import mvp.BaseView2
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListSearchSuggestionItem

/**
 * View that renders product suggestions and loading or empty states.
 */
interface ProductView2 : BaseView2 {
    fun showProduct(shoppingList: ShoppingList2?, editMode: EditMode, title: String)
    fun showLoading()
    fun showEmptyState()
    fun setProductFilter(ingredientSearchMode: IngredientSearchMode)
    fun hideProgress()
    /**
     * Declared as out so lists of any suggestion subtype can be passed in.
     */
    fun showProducts(suggestions: MutableList<out ShoppingListSearchSuggestionItem>)
    fun setLoading(loading: Boolean)
}
