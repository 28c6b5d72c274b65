package app.checkout2

import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity

/**
 * The order confirmation screen's component: fills the activity's injected fields.
 */
interface CheckoutCompleteListener {
    fun onCheckoutComplete(activity: CheckoutCompleteActivity)
}
