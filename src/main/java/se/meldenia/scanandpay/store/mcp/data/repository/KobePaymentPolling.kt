package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.a0
import io.reactivex.rxjava3.core.b_2
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

/**
 * Waits two seconds, then repeatedly fetches the Kobe payment until it leaves the
 * created/in-progress state or the seamless payment is aborted or paused.
 */
internal fun ExtendaRepository.pollKobePayment(
    paymentId: String,
    emitter: a0<KobeTopLevelPaymentResponse>
) {
    // Each attempt waits two seconds, fetches, and has twenty seconds to answer before failing.
    val single = b_2
        .y(2000, TimeUnit.MILLISECONDS)
        .d(kobeConnection.getPayment(paymentId))
        .h(KobePaymentSuccessConsumer(this))
        .y(20000, TimeUnit.MILLISECONDS)
        .r()
        .B(KobePaymentStatePredicate(this))
        .h()
        .u(KobePaymentRetryPredicate(this))
    // Errors go to the error handler and the final response to the state handler.
    hl.b_2.f(
        single,
        KobePaymentErrorHandler(this, emitter),
        KobePaymentStateHandler(emitter, this)
    )
}
