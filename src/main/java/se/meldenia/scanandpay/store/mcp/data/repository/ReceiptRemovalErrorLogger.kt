/*
 * Logs a failed cart product removal under the repository's TAG, naming the EAN and including the
 * exception.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.util.ScanAndPayLog

internal class ReceiptRemovalErrorLogger(
    private val repository: ExtendaRepository,
    private val ean: String
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        ScanAndPayLog.errorLog(repository.TAG, "We could not remove product $ean", exception)
    }
}
