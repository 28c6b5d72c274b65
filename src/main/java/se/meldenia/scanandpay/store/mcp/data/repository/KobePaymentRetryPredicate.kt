package se.meldenia.scanandpay.store.mcp.data.repository

import qk.q_2

internal class KobePaymentRetryPredicate(private val repository: ExtendaRepository) :
    q_2<Throwable> {

    /**
     * Retry decisions are delegated so both polling flows share one rule.
     */
    override fun test(throwable: Throwable): Boolean {
        return repository.shouldRetryPoll(throwable)
    }

}
