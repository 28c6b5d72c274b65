/*
 * Permits retrying control status polling after any error only while a transaction id exists and
 * pauseControlStatus is false; the retry count is ignored.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.BiPredicate

internal class ControlStatusRetryPredicate(private val transactionId: String?, private val repository: ExtendaRepository) : BiPredicate<Int, Throwable> {
    override fun test(retryCount: Int, error: Throwable): Boolean {
        return !(transactionId == null || repository.pauseControlStatus)
    }
}
