/*
 * Handles a failed Kobe payment poll as its onError callback. It clears the stored active payment
 * info only when the server answered HTTP 404, then always fails the caller with the timeout
 * exception.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import retrofit2.HttpException
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal class KobePaymentErrorHandler(
    private val repository: ExtendaRepository,
    private val emitter: SingleEmitter<KobeTopLevelPaymentResponse>
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // A missing payment means the stored active payment is stale
        if (it is HttpException) {
            // Other HTTP codes and non-HTTP errors leave the stored payment info in place.
            if (it.code() == 404) {
                repository.securityHelper.clearActivePaymentInfo()
            }
        }
        emitter.onError(ScanAndPayException.PaymentGetKobePaymentTimeoutException)
    }
}
