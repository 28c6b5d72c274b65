package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

/**
 * Waits two seconds, then repeatedly fetches the Kobe payment until it leaves the
 * created/in-progress state or the seamless payment is aborted or paused.
 */
internal fun ExtendaRepository.pollKobePayment(
    paymentId: String,
    emitter: SingleEmitter<KobeTopLevelPaymentResponse>
) {
    // Each attempt waits two seconds, fetches, and has twenty seconds to answer before failing.
    val single = Completable
        .timer(2000, TimeUnit.MILLISECONDS)
        .andThen(kobeConnection.getPayment(paymentId))
        .doOnSuccess(KobePaymentSuccessConsumer(this))
        .timeout(20000, TimeUnit.MILLISECONDS)
        .repeat()
        .takeUntil(KobePaymentStatePredicate(this))
        .lastOrError()
        .retry(KobePaymentRetryPredicate(this))
    // Errors go to the error handler and the final response to the state handler.
    single.subscribeBy(
        onError = KobePaymentErrorHandler(this, emitter),
        onSuccess = KobePaymentStateHandler(emitter, this)
    )
}
