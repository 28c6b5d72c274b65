/*
 * Turns the final status response into the caller's result and clears the in-progress flag, as the
 * poll's onSuccess callback.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import retrofit2.Response
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse

internal class PaymentStatusResponseHandler(
    private val emitter: SingleEmitter<ExtendaPaymentStatusResponse>,
    private val repository: ExtendaRepository
) : (Response<ExtendaPaymentStatusResponse>) -> Unit {

    override fun invoke(it: Response<ExtendaPaymentStatusResponse>) {
        // Null when the body is missing, so that case falls through to the branches below.
        val response = it.body()?.paymentStatus
        if (response == ExtendaPaymentStatus.COMPLETED) {
            emitter.onSuccess(it.body()!!)
        } else if (repository.pausePaymentStatus) {
            emitter.onError(ScanAndPayException.PaymentGetPaymentStatusPausedException)
        } else {
            emitter.onError(ScanAndPayException.PaymentGetPaymentStatusException)
        }
        repository.getStatusPaymentRequestInProgress = false
    }
}
