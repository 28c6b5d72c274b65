/*
 * Declares the rendering calls of an order-edit screen: progress toggles, order header and body,
 * reclamation state, confirm and success dialogs, an empty state, messages, item counts and error
 * hiding.
 */
package app.orderdetail

import mvp.BaseView2
import app.cache.Result2
import reclamation.CancellationRequest
import app.cart4.CombinedPickupStore
import app.order.Order2
import occ.model.OccCart

interface OrderEditViewRenderer : BaseView2 {
    fun showProgress()

    fun hideProgress()

    fun showOrderHeader(order: Order2)

    fun showReclamation(cancellationRequest: CancellationRequest?, _loggedIn: Boolean)

    fun showOrder(order: Order2)

    /**
     * Takes everything for one full render at once; the store arrives as a Result2 that may wrap
     * null.
     */
    fun renderOrder(
        order: Order2,
        store: Result2<CombinedPickupStore?>,
        isLoggedIn: Boolean,
        isFeatureToggleEnabled: Boolean,
        isBeforeArrivalFee: Boolean,
        isShop: Boolean,
        freeShippingCartClicks: OccCart,
        shoppingCartOptions: List<String>
    )

    fun showConfirmDialog()

    fun showCancelSuccess()

    fun showEmptyState()

    fun showMessage(message: String)

    fun showItemCount(amount: Int, amountInput: Int)

    fun hideError()
}
