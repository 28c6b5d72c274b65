/*
 * View contract that the presenter fills with list rows, an error signal, or a newly created
 * shopping list.
 */
package app.checkout5

import app.addoffer.ListItem
import app.shoppinglist.ShoppingList2
import mvp.BaseView2

interface AddOfferView : BaseView2 {
    fun showShoppingLists(list: List<ListItem>)
    fun showError()
    fun onShoppingListCreated(shoppingList: ShoppingList2)
}
