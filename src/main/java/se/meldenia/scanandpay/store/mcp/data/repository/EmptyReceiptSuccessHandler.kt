/*
 * Logs an info message when the cart is emptied successfully; it changes no state.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.util.ScanAndPayLog

internal class EmptyReceiptSuccessHandler(private val repository: ExtendaRepository) : () -> Unit {
    override fun invoke() {
        ScanAndPayLog.infoLog(repository.TAG,"Successfully emptied cart")
    }
}
