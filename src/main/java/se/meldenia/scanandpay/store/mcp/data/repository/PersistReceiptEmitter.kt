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
        // The emitter never signals an error, so a failing persistReceipt leaves this Single
        // pending instead of failing the scan.
        return Single.create { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                // Persisting finishes before the receipt is emitted, so later steps only see
                // receipts already stored.
                repository.persistReceipt(receipt)
                emitter.onSuccess(receipt)
            }
        }
    }
}
