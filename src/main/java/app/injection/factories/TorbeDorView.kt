/*
 * Specifies the screen operations that can be called on the view: loading state, order selection,
 * sorting, and per-product selection and quantity. The view reports back through
 * TorbeDorViewListener.
 */
package app.injection.factories

import app.order.OrderRecord
import mvp.BaseView
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier

interface TorbeDorView : BaseView<TorbeDorViewListener> {
    val orderIdentifier: OrderIdentifier?

    fun setSortOrder(section: TorbeDorSection)
    /**
     * Selects or clears every product shown.
     */
    fun setAllSelected(selected: Boolean)
    fun showLoading()
    fun selectOrder(orderRecord: OrderRecord?)
    fun addProduct(product: TorbeDorProduct)
    fun removeProduct(product: TorbeDorProduct)
    fun setProductChecked(product: TorbeDorProduct, isChecked: Boolean)
    fun updateQuantity(orderIdentifier: ApiProductIdentifier, quantity: Int)
}
