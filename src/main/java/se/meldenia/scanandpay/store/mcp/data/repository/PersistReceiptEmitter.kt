/*
 * Wraps the suspending persistReceipt call in a Single so it can run inside the RxJava
 * add-to-receipt chain. The receipt is stored on an IO coroutine and then passed on unchanged for
 * row mapping.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.functions.Function

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PersistReceiptEmitter(private val repository: ExtendaRepository) :
    Function<ExtendaReceipt, SingleSource<out ExtendaReceipt>> {

    override fun apply(receipt: ExtendaReceipt): SingleSource<out ExtendaReceipt> {
        // A failing persistReceipt is signalled through the emitter, so the Single fails
        // and the scan sees the error.
        return Single.create { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    repository.persistReceipt(receipt)
                } catch (e: Exception) {
                    // tryOnError does not route the error to the global RxJava handler if the
                    // Single was already disposed.
                    emitter.tryOnError(e)
                    // Returning here prevents onSuccess from being called after an error.
                    return@launch
                }
                emitter.onSuccess(receipt)
            }
        }
    }
}
