package app.bankid.ui

import app.shoppinglist.ShoppingList2
import app.shoppinglist2.ShoppingListRow
import mvp.BaseView2

/**
 * Screen contract for the BankID list; the presenter is handed over through
 * setAuthenticationHandler.
 */
interface BankIdListView: BaseView2 {
    fun showItems(items: List<ShoppingListRow>)
    fun setAuthenticationHandler(shoppingListPresenter: ShoppingList2)
    fun showProgress()
    fun showError()
}
