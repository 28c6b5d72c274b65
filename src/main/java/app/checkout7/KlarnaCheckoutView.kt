/*
 * Callbacks for rendering payment states and reporting the completed order.
 */
package app.checkout7

import mvp.BaseView2
import app.order.Order2

interface KlarnaCheckoutView : BaseView2 {
    fun onOrderComplete(order: Order2)
    fun renderState(state: PaymentState2)
}
