/*
 * Callbacks the overview presenter drives: rendering items, edit-mode and has-items flags,
 * navigation, and feedback for create, rename, delete and load outcomes.
 */
package app.di.session

import mvp.BaseView2
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem

interface ShoppingListOverviewView : BaseView2 {
    fun showItems(items: List<ShoppingListOverviewItem>)
    fun openShoppingList(listId: Int)
    fun navigateBack()
    fun setEditMode(editMode: Boolean)
    fun showCreateError()
    fun showDeleteError()
    fun showDeleteSuccess()
    fun setHasItems(hasItems: Boolean)
    fun showRenameError()
    fun showRenameSuccess()
    fun showLoadError()
}
