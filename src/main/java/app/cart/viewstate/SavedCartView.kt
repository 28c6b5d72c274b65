package app.cart.viewstate

import mvp.BaseView2
import se.ixvalor.data.ApiProductIdentifier

interface SavedCartView : BaseView2 {
    fun confirmDiscardChanges()
    fun render(viewState: CartViewState)
    fun notifyDismissed()
    fun showAddFailed()
    fun onRemoveLastItemOrDummy()
    fun showSaving()
    fun openZipcodeScreen()
    /**
     * This targets one removed item by identifier, while render redraws all of them.
     */
    fun showRemovedSnackbar(productId: ApiProductIdentifier, quantity: Int)
    fun confirmRemoveLastItem()
    fun showProductsAdded(addedCount: Int)
    fun showUpdated()
    fun showError()
}
