/*
 * View contract that the detail screen drives: it shows a shopping list with its edit mode and
 * title, switches search mode, shows suggestions and add errors, toggles editing, and exits.
 */
package app.shoppinglist.ingredientsearch

import app.shoppinglist.ShoppingList2
import mvp.BaseView2
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListSearchSuggestionItem

interface ProductView2 : BaseView2 {
    fun setShoppingList(shoppingList: ShoppingList2?, editMode: EditMode, title: String)
    fun exit()
    fun showAddProductError()
    fun setSearchMode(ingredientSearchMode: IngredientSearchMode)
    fun onSearchLoaded()
    fun showSuggestions(suggestions: List<out ShoppingListSearchSuggestionItem>)
    fun setEditing(editing: Boolean)
}
