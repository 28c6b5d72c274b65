package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Class that starts polling for a status response that returns auth status as pending and hint code user sign, which signals that someone has scanned the qr code.
 * @param helper The helper class to be populated.
 * @param emitter An emitter that will be called with either success or error.
 */
class StartPollingForScannedQrCodeTask(
        private val helper: AuthenticationHelper,
        private val orderRef: String,
        private val emitter: CompletableEmitter) {

    /**
     * Completes once the QR code has been scanned, that is, status PENDING with hint USER_SIGN.
     * Fails on FAILED or on a stop request.
     */
    fun run() {
        var response: CoopAuthenticationStatusResponse?
        helper.authenticationConnection.coopStatus("", orderRef)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .repeatWhen { it.delay(AuthenticationHelper.COOP_AUTHENTICATION_STATUS_POLL_INTERVAL, TimeUnit.MILLISECONDS) }
            .takeUntil {
                // The && binds tighter than ||. Polling ends on a scanned code, on any FAILED, or
                // when the QR stop flag is set.
                it.status == AuthenticationStatus.PENDING && it.hintCode == HintCode.USER_SIGN
                        || it.status == AuthenticationStatus.FAILED || helper.qrAuthenticationStopped
            }
            .lastOrError()
            .doFinally { helper.resetStopPollingVariables() }
            .subscribeBy(
                onError = {
                    helper.clearMemoryCache()
                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                },
                onSuccess = {
                    response = it
                    when {
                        // Checked first so that a stop wins over the status of the last poll.
                        // Unlike the error path, the memory cache is kept.
                        helper.qrAuthenticationStopped -> {
                            emitter.onError(ScanAndPayException.CoopAuthenticationInterruptedException)
                        }
                        // The START_FAILED hint is reported separately as an invalid QR code.
                        // Every other failure gets the generic status error.
                        response?.status == AuthenticationStatus.FAILED -> {
                            if (response?.hintCode == HintCode.START_FAILED) {
                                emitter.onError(ScanAndPayException.CoopGetStatusInvalidQrCode)
                            } else {
                                emitter.onError(ScanAndPayException.CoopGetStatusException)
                            }
                        }
                        // Polling ends on PENDING only once the hint is USER_SIGN, so this
                        // branch completes.
                        response?.status == AuthenticationStatus.PENDING -> {
                            if (response?.hintCode == HintCode.USER_SIGN) {
                                emitter.onComplete()
                            }
                        }
                    }
                }
            )
    }
}
