/*
 * Forwards a Throwable to a shared PaymentState publisher as its error signal, then answers true
 * for every input.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate

import io.reactivex.rxjava3.processors.PublishProcessor

import se.meldenia.scanandpay.store.common.data.model.PaymentState

internal class PaymentStateErrorPredicate(private val publisher: PublishProcessor<PaymentState>) : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean {
        // This calls onError on the shared publisher.
        publisher.onError(it)
        return true
    }
}
