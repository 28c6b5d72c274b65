/*
 * Callbacks the presenter drives: show the product, report save failure, close, and set buttons.
 */
package shoppinglist.edit

import mvp.BaseView2
import app.shoppinglist.ShoppingListProduct

interface ShoppingListEditView : BaseView2 {
    fun showSaveError()
    fun showProduct(product: ShoppingListProduct)
    fun finishEditing()
    fun setButtonsEnabled(saveEnabled: Boolean, isSaving: Boolean)
}
