/*
 * Handles a failure to empty the cart by logging the error and then deleting the local receipt
 * anyway.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.util.ScanAndPayLog

internal class EmptyReceiptErrorHandler(private val repository: ExtendaRepository) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        ScanAndPayLog.errorLog(repository.TAG,"We could not empty cart; $exception", exception)
        repository.deleteLocalMCP()
    }
}
