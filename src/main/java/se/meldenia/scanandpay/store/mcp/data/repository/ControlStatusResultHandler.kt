/*
 * Turns the final polled control status list into the emitter's result. A PENDING entry fails with
 * PaymentGetControlStatusException. Otherwise, any FAILED entry fails with
 * PaymentGetControlStatusFailedException, any UPDATED entry yields UPDATED, and anything else
 * yields COMPLETED.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse

internal class ControlStatusResultHandler(
    private val emitter: SingleEmitter<ExtendaControlStatus>,
    private val checkoutResponse: CheckoutReceiptResponse?,
    private val repository: ExtendaRepository
) : (List<ExtendaControlStatusResponse>) -> Unit {
    override fun invoke(it: List<ExtendaControlStatusResponse>) {
        val result = it.find { it.controlStatus == ExtendaControlStatus.PENDING }

        if (result == null) {
            val hasFailed = it.find { it.controlStatus == ExtendaControlStatus.FAILED }
            // FAILED takes precedence over UPDATED, so a list holding both entries fails.
            if (hasFailed != null) {
                emitter.onError(ScanAndPayException.PaymentGetControlStatusFailedException)
            } else {
                val hasUpdated = it.find { it.controlStatus == ExtendaControlStatus.UPDATED }
                if (hasUpdated != null) {
                    // If a checkout response exists, it is saved with performControl cleared and
                    // receiptUpdated set, and this happens before the emitter succeeds.
                    checkoutResponse?.let { response ->
                        repository.persistCheckoutState(response.copy(performControl = false, receiptUpdated = true))
                    }
                    emitter.onSuccess(ExtendaControlStatus.UPDATED)
                } else {
                    // This branch includes an empty list, which has no PENDING or FAILED entry and
                    // so counts as COMPLETED, saving receiptUpdated as false.
                    checkoutResponse?.let { response ->
                        repository.persistCheckoutState(response.copy(performControl = false, receiptUpdated = false))
                    }
                    emitter.onSuccess(ExtendaControlStatus.COMPLETED)
                }
            }
        } else {
            emitter.onError(ScanAndPayException.PaymentGetControlStatusException)
        }
    }
}
