package app.injection.factories

import app.order.OrderRecord
import mvp.BaseView
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier

/**
 * View side of the screen; the order identifier may be null.
 */
interface TorbeDorView : BaseView<TorbeDorViewListener> {
    val orderIdentifier: OrderIdentifier?

    fun showSection(section: TorbeDorSection)
    /**
     * Toggles the busy state while products are being added.
     */
    fun setAddingToCart(isAddingToCart: Boolean)
    fun showLoading()
    fun showProductDetails(orderRecord: OrderRecord)
    fun showProductAdded(product: TorbeDorProduct)
    fun showProductRemoved(product: TorbeDorProduct)
    fun updateProductState(product: TorbeDorProduct, isAdded: Boolean)
    /**
     * Keyed by product identifier although the parameter is named orderIdentifier.
     */
    fun updateQuantity(orderIdentifier: ApiProductIdentifier, quantity: Int)
}
