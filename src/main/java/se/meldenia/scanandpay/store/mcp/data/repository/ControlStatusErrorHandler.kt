/*
 * Maps any control status polling failure to PaymentGetControlStatusException on the emitter,
 * dropping the original throwable so subscribers receive one fixed error.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus

internal class ControlStatusErrorHandler(private val emitter: SingleEmitter<ExtendaControlStatus>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        emitter.onError(ScanAndPayException.PaymentGetControlStatusException)
    }
}
