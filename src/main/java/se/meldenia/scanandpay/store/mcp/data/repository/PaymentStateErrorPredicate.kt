package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate

import ll.b_2

import se.meldenia.scanandpay.store.common.data.model.PaymentState

/**
 * Used as a retry/filter predicate: every error is forwarded to the publisher before the predicate
 * answers.
 */
internal class PaymentStateErrorPredicate(private val publisher: b_2<PaymentState>) : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean {
        // Returning true for any throwable means no error is ever held back or told apart here.
        publisher.onError(it)
        return true
    }
}
