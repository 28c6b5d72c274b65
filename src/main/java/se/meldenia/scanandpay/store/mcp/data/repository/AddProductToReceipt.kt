/*
 * Adds a scanned product to the open receipt and delivers the resulting row through the caller's
 * emitter. It needs a selected store and a stored receipt id. It then runs the remote add call, an
 * age check, error mapping, receipt persistence and row mapping, and ends in the failure or
 * success handler.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter

import io.reactivex.rxjava3.kotlin.subscribeBy

import se.meldenia.scanandpay.data.model.domain.Row

internal suspend fun ExtendaRepository.addProductToReceipt(
    ean: String,
    quantity: Int,
    emitter: SingleEmitter<Row>
) {
    refresh()
    val store = storeRepository.synGetSelectedStore()
    val receiptId = MCPReceiptDao.synGet()?.id

    // Without a store or a receipt id the chain never starts, and the emitter fails at once.
    if (store == null || receiptId == null) {
        emitter.onError(IllegalStateException("Could not add product to receipt"))
        return
    }

    // The error mapping sits after the age check, so it covers the add call and the age check
    // only. Failures from persisting or row mapping reach the failure handler unmapped.
    val addProductSingle = extendaConnection.addProductToReceipt(receiptId.toInt(), ean, quantity)
        .flatMap(AddToReceiptAgeCheck(this, store, receiptId, ean))
        .onErrorResumeNext(MapAddToReceiptError)
        .flatMap(PersistReceiptEmitter(this))
        .map(MapProductToRow)

    addProductSingle.subscribeBy(
        ScanFailureHandler(
            this,
            store,
            ean,
            emitter
        ), ScanSuccessHandler(this, store, emitter)
    )
}
