/*
 * Declares what the picker can display: a full set of rows, a newly created list, or an error.
 */
package shoppinglist4

import app.checkout.injection.ShoppingListItem
import app.shoppinglist.ShoppingList2
import mvp.BaseView2

interface ShoppingListView : BaseView2 {
    fun showItems(items: List<ShoppingListItem>)
    fun showCreatedList(createdShoppingList: ShoppingList2)
    fun showError()
}
