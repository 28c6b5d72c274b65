/*
 * Declares the one view action of creating a shopping list by name.
 */
package app.bankid.ui

import mvp.BaseView

interface ShoppingListCreateView : BaseView<BankIdListView> {

  fun createShoppingList(name: String)
}
