/*
 * Turns the last polled Kobe payment into the caller's result. A completed payment succeeds. Each
 * failure state clears the stored active payment info and fails with its own exception. A payment
 * still created or in progress means polling stopped early, so the repository's abort and pause
 * flags choose the error, and the flag that fired is reset for the next payment.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.kobe.KobePaymentState
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal class KobePaymentStateHandler(
    private val emitter: SingleEmitter<KobeTopLevelPaymentResponse>,
    private val repository: ExtendaRepository
) : (KobeTopLevelPaymentResponse) -> Unit {

    override fun invoke(it: KobeTopLevelPaymentResponse) {
        when (it.payment.paymentState) {
            KobePaymentState.COMPLETED -> emitter.onSuccess(it)
            KobePaymentState.ERROR,
            KobePaymentState.TIMED_OUT -> {
                repository.securityHelper.clearActivePaymentInfo()
                emitter.onError(ScanAndPayException.PaymentGetKobePaymentFailedException)
            }
            KobePaymentState.REJECTED -> {
                repository.securityHelper.clearActivePaymentInfo()
                emitter.onError(ScanAndPayException.PaymentGetKobePaymentRejectedException)
            }
            KobePaymentState.USER_CANCEL -> {
                repository.securityHelper.clearActivePaymentInfo()
                emitter.onError(ScanAndPayException.PaymentGetKobePaymentUserCancelException)
            }
            KobePaymentState.IN_PROGRESS,
            KobePaymentState.CREATED -> {
                // Abort is checked before pause, so if both flags are set only abort is reported
                // and reset, and pause stays set.
                if (repository.abortSeamlessPayment) {
                    repository.abortSeamlessPayment = false
                    emitter.onError(ScanAndPayException.PaymentGetKobePaymentAbortedException)
                } else if (repository.pauseSeamlessPayment) {
                    repository.pauseSeamlessPayment = false
                    emitter.onError(ScanAndPayException.PaymentGetKobePaymentPausedException)
                } else {
                    // With neither flag set, a still-pending payment is reported as a timeout and
                    // the stored payment info is kept.
                    emitter.onError(ScanAndPayException.PaymentGetKobePaymentTimeoutException)
                }
            }
            else -> {}
        }
    }
}
