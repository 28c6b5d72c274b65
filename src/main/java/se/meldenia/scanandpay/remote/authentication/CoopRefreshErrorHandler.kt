/*
 * Maps any thrown failure of the Coop refresh call to CoopRefreshException and drops the original
 * error.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Error handler for Coop refresh network callback.
 */
class CoopRefreshErrorHandler(private val emitter: CompletableEmitter) :
    (Throwable) -> Unit {

    /**
     * No HTTP reply exists on this path, so null is passed.
     */
    override fun invoke(error: Throwable) =
        emitter.onError(ScanAndPayException.CoopRefreshException(null))
}
