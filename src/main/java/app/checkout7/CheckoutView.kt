/*
 * Declares the callbacks a checkout screen implements for feedback.
 */
package app.checkout7

import mvp.BaseView

// Checkout view interface
interface CheckoutView : BaseView<KlarnaCheckoutView> {
    fun showMessage(message: String)
    fun showCheckoutSuccess()
}
