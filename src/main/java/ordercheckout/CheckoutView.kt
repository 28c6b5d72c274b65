/*
 * Declares the callbacks the checkout presenter drives: navigation, error messages, state
 * rendering and the read-only notice.
 */
package ordercheckout

import app.order.Order2
import mvp.BaseView2

interface CheckoutView : BaseView2 {
    fun openPaymentOptions()
    fun showPaymentError()
    fun showPaymentUpdateNotAllowed()
    fun renderState(state: CheckoutState)
    fun showReadOnlyCheckout()
    fun openOrderDetails(order: Order2)
}
