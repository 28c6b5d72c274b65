/*
 * Fails a review login with CoopSignInException after clearing the helper's memory cache; the
 * original error is dropped.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Error handler for Coop review login network callback.
 */
class ReviewLoginErrorHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Runs before onError, so the cache is already cleared when subscribers react.
        helper.clearMemoryCache()
        emitter.onError(ScanAndPayException.CoopSignInException)
    }
}
