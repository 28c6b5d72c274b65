package app.bankid.ui

import app.shoppinglist.ShoppingList2
import app.shoppinglist2.ShoppingListRow
import mvp.BaseView2

/**
 * Screen contract for the BankID list; a newly created list is handed over through
 * onShoppingListCreated.
 */
interface BankIdListView: BaseView2 {
    fun showItems(items: List<ShoppingListRow>)
    fun onShoppingListCreated(shoppingList: ShoppingList2)
    fun showCreateListDialog()
    fun showError()
}
