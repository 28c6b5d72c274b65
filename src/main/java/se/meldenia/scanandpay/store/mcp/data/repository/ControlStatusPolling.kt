package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.a0
import io.reactivex.rxjava3.core.b_2

import java.util.concurrent.TimeUnit

import rx.RxHelpers

import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus

/**
 * Polls the control status for the stored receipt's transaction and emits the final status.
 */
internal class ControlStatusPolling(private val repository: ExtendaRepository, private val emitter: a0<ExtendaControlStatus>) {
    suspend operator fun invoke() {

        val synchronousReceipt: Receipt? = repository.synGetReceipt()
        val checkoutResponse = synchronousReceipt?.checkoutResponse
        // Null when no receipt or checkout response is stored.
        val transactionId = checkoutResponse?.receiptTransactionId

        // Polls the control status every 2 seconds
        RxHelpers.subscribe(
            b_2.y(2000, TimeUnit.MILLISECONDS)
                .d(repository.extendaConnection.getControlStatus(transactionId ?: ""))
                .r()
                .B(ControlStatusPendingCheck(repository))
                .h()
                .t(ControlStatusRetryPredicate(transactionId, repository)),
            ControlStatusErrorHandler(emitter),
            ControlStatusResultHandler(emitter, checkoutResponse, repository)
        )
    }
}
