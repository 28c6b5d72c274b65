/*
 * Closed set of payment progress steps; only FinalizeCompleted and InitiatePaymentCompleted carry
 * data, the rest are singletons.
 */
package se.meldenia.scanandpay.store.common.data.model

import se.meldenia.scanandpay.data.model.domain.Purchase

sealed class PaymentState {
    object Initiated : PaymentState()
    object GetPaymentCompleted : PaymentState()
    object InitPaymentCompleted : PaymentState()
    class FinalizeCompleted(val purchase: Purchase) : PaymentState()
    class InitiatePaymentCompleted(val callbackUrl: String?) : PaymentState()
}
