/*
 * Declares the screen contract a presenter drives: an isActive flag plus calls that render lists,
 * custom products, empty state, messages, rename dialogs and back navigation.
 */
package app.di.session

import mvp.BaseView
import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingList2

interface ShoppingListView : BaseView<ShoppingListOverviewView> {

  val isActive: Boolean

  fun showShoppingList(shoppingList: ShoppingList2)

  fun showCustomProduct(product: ShoppingListProductItem)

  fun showEmptyState()

  fun hideProgress()

  fun showMessage(message: String)

  fun onBackPressed()

  fun showRenameDialog(shoppingList: ShoppingList2, newName: String)
}
