package app.cart.viewstate

import mvp.BaseView
import se.ixvalor.data.ApiProductIdentifier

/**
 * This presenter is typed on SavedCartView, the view it drives.
 */
interface SavedCartPresenter : BaseView<SavedCartView> {
    fun setItemQuantity(identifier: ApiProductIdentifier, quantity: Int)
    fun setItemSelected(identifier: ApiProductIdentifier, isSelected: Boolean)
    fun showEmptyState()
    fun showLoading()
    fun removeItem(identifier: ApiProductIdentifier)
    fun showItemDetails(productIdentifier: ApiProductIdentifier)
    val selectedCount: Int
    fun dismissDialog()
    fun onBackPressed()
    fun setSelectAll(isChecked: Boolean)
    /**
     * This takes the same identifier and quantity arguments as setItemQuantity.
     */
    fun updateItemQuantity(identifier: ApiProductIdentifier, quantity: Int)
}
