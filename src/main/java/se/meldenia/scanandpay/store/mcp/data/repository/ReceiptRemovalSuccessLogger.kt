/*
 * Logs a successful cart removal under the repository's TAG, naming the EAN. The receipt passed in
 * is ignored.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.util.ScanAndPayLog

internal class ReceiptRemovalSuccessLogger(
        private val repository: ExtendaRepository,
        private val ean: String
) : (ExtendaReceipt) -> Unit {
    override fun invoke(receipt: ExtendaReceipt) {
        ScanAndPayLog.infoLog(repository.TAG, "Successfully removed $ean from cart")
    }
}
