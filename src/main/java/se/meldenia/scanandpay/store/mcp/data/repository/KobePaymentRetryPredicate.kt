/*
 * Lets the Kobe poll's retry operator resubscribe only when the repository's shouldRetryPoll
 * accepts the error.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate
internal class KobePaymentRetryPredicate(private val repository: ExtendaRepository) :
    Predicate<Throwable> {

    override fun test(throwable: Throwable): Boolean {
        return repository.shouldRetryPoll(throwable)
    }

}
