package se.meldenia.scanandpay.store.mcp.data.repository

import hl.f
import io.reactivex.rxjava3.core.c_2

internal suspend fun ExtendaRepository.emitInitPayment(emitter: c_2) {
    // Without a stored receipt or checkout response nothing is emitted, so the emitter never
    // completes or fails.
    synGetReceipt()?.checkoutResponse?.let { checkoutResponse ->
        initPayment(checkoutResponse.receiptTransactionId).f(
            emitter::onError,
            { response ->
                securityHelper.storeActiveOrderReference(response.orderReference)
                // Completes only after the order reference is stored, so subscribers can read it.
                emitter.onComplete()
            },
        )
    }
}
