/*
 * Maps a failed payment status poll to a caller error, as the poll's onError callback.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse

internal class PaymentStatusErrorHandler(
    private val repository: ExtendaRepository,
    private val emitter: SingleEmitter<ExtendaPaymentStatusResponse>
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // A pause request takes precedence over the kind of error.
        if (repository.pausePaymentStatus) {
            emitter.onError(ScanAndPayException.PaymentGetPaymentStatusPausedException)
        } else {
            // Errors that shouldRetryPoll rejects are reported with the Kobe timeout exception;
            // other errors get the generic status exception.
            if (!repository.shouldRetryPoll(it)) {
                emitter.onError(ScanAndPayException.PaymentGetKobePaymentTimeoutException)
            } else {
                emitter.onError(ScanAndPayException.PaymentGetPaymentStatusException)
            }
        }
        // Reset after emitting, so the in-progress flag set when polling started is released on
        // every error path.
        repository.getStatusPaymentRequestInProgress = false
    }
}
