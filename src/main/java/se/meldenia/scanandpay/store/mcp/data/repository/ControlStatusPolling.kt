/*
 * Polls the control status for the stored receipt's transaction and reports the outcome to the
 * emitter. Each round waits two seconds and then fetches the status, repeating until
 * ControlStatusPendingCheck finds no PENDING entry. That last list goes to
 * ControlStatusResultHandler. Failures restart the whole chain while ControlStatusRetryPredicate
 * allows it, and otherwise reach ControlStatusErrorHandler.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.kotlin.subscribeBy

import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus

internal class ControlStatusPolling(private val repository: ExtendaRepository, private val emitter: SingleEmitter<ExtendaControlStatus>) {
    suspend operator fun invoke() {

        val synchronousReceipt: Receipt? = repository.synGetReceipt()
        val checkoutResponse = synchronousReceipt?.checkoutResponse
        // If this is null, the request sends an empty id and failures are not retried.
        val transactionId = checkoutResponse?.receiptTransactionId

        // Polls the control status every 2 seconds
        Completable.timer(2000, TimeUnit.MILLISECONDS)
                .andThen(repository.extendaConnection.getControlStatus(transactionId ?: ""))
                .repeat()
                .takeUntil(ControlStatusPendingCheck(repository))
                .lastOrError()
                .retry(ControlStatusRetryPredicate(transactionId, repository))
                .subscribeBy(
            onError = ControlStatusErrorHandler(emitter),
            onSuccess = ControlStatusResultHandler(emitter, checkoutResponse, repository)
                )
    }
}
