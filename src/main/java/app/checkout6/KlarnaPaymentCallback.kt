/*
 * Callback that receives the checkout payment activity after it is created.
 */
package app.checkout6

import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity

interface KlarnaPaymentCallback {
    fun onPaymentActivityCreated(activity: KlarnaCheckoutPaymentActivity)
}
