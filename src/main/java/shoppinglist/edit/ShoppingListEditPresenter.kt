/*
 * Lets the edit view push field text, read the edited product, save it, and ask about unsaved
 * changes.
 */
package shoppinglist.edit

import mvp.BaseView
import app.shoppinglist.ShoppingListProduct

interface ShoppingListEditPresenter : BaseView<ShoppingListEditView> {
    fun setProductName(name: String)
    fun setQuantity(quantity: String)
    fun setPlacement(placement: String)
    fun getProduct(): ShoppingListProduct
    fun save()
    fun hasUnsavedChanges(): Boolean
    fun setUnit(unit: String)
}
