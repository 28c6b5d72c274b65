/*
 * Decides when the Kobe poll stops, and publishes every fetched response to kobePaymentState
 * before deciding.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate
import se.meldenia.scanandpay.remote.kobe.KobePaymentState
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal class KobePaymentStatePredicate(private val repository: ExtendaRepository) :
    Predicate<KobeTopLevelPaymentResponse> {

    override fun test(response: KobeTopLevelPaymentResponse): Boolean {
        repository.kobePaymentState.postValue(response)
        // An abort or pause request stops polling at once; otherwise polling continues only while
        // the state is IN_PROGRESS or CREATED.
        return if (repository.abortSeamlessPayment || repository.pauseSeamlessPayment) true
        else response.payment.paymentState != KobePaymentState.IN_PROGRESS && response.payment.paymentState != KobePaymentState.CREATED
    }
}
