/*
 * Persists an ExtendaReceipt received through an RxJava Consumer on a coroutine. accept returns
 * right away, before the receipt is written.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

internal class ReceiptRemovalConsumer(private val repository: ExtendaRepository) : Consumer<ExtendaReceipt> {
    override fun accept(receipt: ExtendaReceipt) {
        // GlobalScope ties the persist call to no caller lifecycle, and Dispatchers.Default runs
        // it off the caller's thread.
        GlobalScope.launch(Dispatchers.Default) {
            repository.persistReceipt(receipt)
        }
    }
}
