/*
 * Screen callbacks the presenter uses to show payment steps and order confirmations.
 */
package app.checkout9

import mvp.BaseView2
import app.order.Order2

interface FenleDorView : BaseView2 {
    fun showPaymentState(state: PaymentState2)
    fun showOrderConfirmation(order: Order2)
}
