/*
 * Adds one action to a BaseView typed over ShoppingListView: creating a shopping list by name.
 */
package shoppinglist4

import mvp.BaseView

interface ShoppingListPicker : BaseView<ShoppingListView> {

    fun createShoppingList(name: String)
}
