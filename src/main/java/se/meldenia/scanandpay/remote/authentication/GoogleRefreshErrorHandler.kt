/*
 * Fails a Google id token refresh with CoopGoogleRefreshException, whatever error was thrown.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Error handler for google refresh network callback.
 */
class GoogleRefreshErrorHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Releases the mutex taken in googleRefreshWithEmitter before signalling, so later
        // refreshes are not blocked.
        helper.googleIdTokenMutex.unlock()
        emitter.onError(ScanAndPayException.CoopGoogleRefreshException)
    }
}
