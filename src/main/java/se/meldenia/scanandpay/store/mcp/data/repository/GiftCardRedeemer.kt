/*
 * Redeems a gift card and reports the outcome through a Completable emitter. It needs the active
 * order reference, starts the gift card payment with it, then polls that payment's status by id.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.math.BigDecimal

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.kobe.KobePaymentState

internal class GiftCardRedeemer(
    private val repository: ExtendaRepository,
    private val emitter: CompletableEmitter,
    private val giftCardNumber: String,
    private val amountToPay: BigDecimal
) {
    /**
     * Sends exactly one terminal signal to the emitter: an error if no order reference exists or a
     * call fails, otherwise complete or error based on the polled state.
     */
    fun redeem() {
        val orderRef = repository.securityHelper.getActiveOrderReference()
        if (orderRef == null) {
            emitter.onError(ScanAndPayException.PaymentMissingOrderRefException)
            return
        }
        // The payment id from the initiation response feeds the status poll, so the poll cannot
        // start before initiation succeeds.
        repository.kobeConnection.initiatePaymentGiftCard(giftCardNumber, amountToPay, orderRef).flatMap {
            repository.pollGiftCardStatus(it.payment.id)
        }.subscribeBy(
                onError = {
                    emitter.onError(it)
                },
                onSuccess = {
                    when (it.payment.paymentState) {
                        // Only COMPLETED completes the emitter; TIMED_OUT gets its own exception,
                        // and any other state is reported as a failure.
                        KobePaymentState.COMPLETED -> emitter.onComplete()
                        KobePaymentState.TIMED_OUT -> emitter.onError(ScanAndPayException.PaymentGetKobePaymentTimeoutException)
                        else -> emitter.onError(ScanAndPayException.PaymentGetKobePaymentFailedException)
                    }
                }
        )
    }
}
