package app.cart.viewstate

import mvp.BaseView2
import se.ixvalor.data.ApiProductIdentifier

interface SavedCartView : BaseView2 {
    fun showCheckoutPrompt()
    fun showMessage(message: CartViewState)
    fun hideKeyboard()
    fun showRetry()
    fun clearSelection()
    fun showSelectionBar()
    fun navigateBack()
    /**
     * This targets one item by identifier, while refreshList redraws all of them.
     */
    fun bindItemQuantity(identifier: ApiProductIdentifier, quantity: Int)
    fun refreshList()
    fun showCount(count: Int)
    fun hideLoading()
    fun showError()
}
