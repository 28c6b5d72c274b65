/*
 * Starts payment for the stored receipt by passing its receipt transaction id to initPayment. The
 * returned order reference is stored before the completable emitter completes, and an initPayment
 * error goes to the emitter unchanged.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.CompletableEmitter
internal suspend fun ExtendaRepository.emitInitPayment(emitter: CompletableEmitter) {
    // Without a stored receipt or checkout response the emitter fails with an error.
    synGetReceipt()?.checkoutResponse?.let { checkoutResponse ->
        initPayment(checkoutResponse.receiptTransactionId).subscribeBy(
            emitter::onError,
            { response ->
                securityHelper.storeActiveOrderReference(response.orderReference)
                emitter.onComplete()
            },
        )
    } ?: emitter.onError(IllegalStateException("No stored receipt or checkout response"))
}
