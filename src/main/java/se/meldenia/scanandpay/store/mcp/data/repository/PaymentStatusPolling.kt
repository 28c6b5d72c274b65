package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse

/**
 * Waits two seconds, then repeatedly fetches the payment status until it is completed,
 * polling is paused or the request fails with an unaccepted error code.
 */
internal fun ExtendaRepository.pollPaymentStatus(
    transactionId: String,
    emitter: SingleEmitter<ExtendaPaymentStatusResponse>
) {
    // The same timer and request are resubscribed on each repeat, each waiting two seconds.
    val timer = Completable.timer(2000, TimeUnit.MILLISECONDS)
    val statusSingle = extendaConnection.getPaymentStatus(transactionId)
    // Set before subscribing; both handlers reset it when polling ends.
    getStatusPaymentRequestInProgress = true

    val single = timer
        .andThen(statusSingle)
        .repeat()
        .takeUntil(PaymentStatusPredicate(this))
        .lastOrError()
        .retry(PaymentStatusRetryPredicate(this))
    single.subscribeBy(
        onError = PaymentStatusErrorHandler(this, emitter),
        onSuccess = PaymentStatusResponseHandler(emitter, this)
    )
}
