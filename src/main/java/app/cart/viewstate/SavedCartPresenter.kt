/*
 * Declares the actions a presenter bound to SavedCartView through BaseView receives from the saved
 * cart screen: quantity changes, increments and decrements, selection of single or all products,
 * removal, deleting the saved cart, saving and back navigation.
 */
package app.cart.viewstate

import mvp.BaseView
import se.ixvalor.data.ApiProductIdentifier

interface SavedCartPresenter : BaseView<SavedCartView> {
    fun setProductQuantity(apiProductIdentifier: ApiProductIdentifier, quantity: Int)
    fun onSelectProduct(apiProductIdentifier: ApiProductIdentifier, selected: Boolean)
    fun onDeleteSavedCart()
    fun onSaveRequested()
    fun onRemoveProduct(apiProductIdentifier: ApiProductIdentifier)
    fun onDecrementProduct(apiProductIdentifier: ApiProductIdentifier)
    fun getSelectedItemCount(): Int
    fun onSaveSavedCart()
    fun onBackPressed()
    fun onSelectAll(selected: Boolean)
    /**
     * This takes the same identifier and quantity arguments as setProductQuantity.
     */
    fun onIncrementProduct(apiProductIdentifier: ApiProductIdentifier, quantity: Int)
}
