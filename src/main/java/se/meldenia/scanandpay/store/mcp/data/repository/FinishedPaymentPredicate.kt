/*
 * Decides whether a payment response counts as finished, keyed only on the response's payment
 * state.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate

import se.meldenia.scanandpay.remote.kobe.KobePaymentState
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal object FinishedPaymentPredicate : Predicate<KobeTopLevelPaymentResponse> {
    override fun test(response: KobeTopLevelPaymentResponse): Boolean {
        // Only IN_PROGRESS and CREATED count as unfinished, so every other state, including failed
        // or timed-out ones, yields true.
        return when (response.payment.paymentState) {
            KobePaymentState.IN_PROGRESS,
            KobePaymentState.CREATED ->
                false
            else ->
                true
        }
    }
}
