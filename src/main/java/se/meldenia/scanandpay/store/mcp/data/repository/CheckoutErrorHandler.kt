/*
 * Handles any checkout failure by discarding the throwable and failing the emitter with
 * PaymentCheckoutException, so callers always see that one error.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse

internal class CheckoutErrorHandler(private val emitter: SingleEmitter<CheckoutReceiptResponse>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        emitter.onError(ScanAndPayException.PaymentCheckoutException)
    }
}
