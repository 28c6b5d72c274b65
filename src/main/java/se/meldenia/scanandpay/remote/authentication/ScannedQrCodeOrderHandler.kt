/*
 * Callback that takes an order reference and launches a coroutine running
 * PollForScannedQrCodeOrder with the shared helper and RxJava emitter, then returns the
 * coroutine's Job.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ScannedQrCodeOrderHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) :
    (String, String) -> Job {

    // The first argument is not used; polling only needs the order reference.
    override fun invoke(ignored: String, orderRef: String): Job {
        // A GlobalScope job has no parent to cancel it, so only the returned Job can stop it.
        return GlobalScope.launch(
            block = PollForScannedQrCodeOrder(
                helper = helper,
                orderRef = orderRef,
                emitter = emitter
            )
        )
    }
}
