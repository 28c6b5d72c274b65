/*
 * View callbacks for rendering a payment state and showing the completed order.
 */
package app.di.factory

import mvp.BaseView2
import app.order.Order2

interface FensalixPaymentView : BaseView2 {

    fun showPaymentState(state: PaymentState2)

    fun showOrderComplete(order: Order2)
}
