package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by ScannedQrCodeOrderHandler: polls the order until its QR code is
 * scanned, reporting to the emitter.
 */
internal class PollForScannedQrCodeOrder(
    private val helper: AuthenticationHelper,
    private val orderRef: String,
    private val emitter: CompletableEmitter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StartPollingForScannedQrCodeTask(helper, orderRef, emitter).run()
    }
}
