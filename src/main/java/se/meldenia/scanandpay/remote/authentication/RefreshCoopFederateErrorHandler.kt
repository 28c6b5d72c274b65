/*
 * Releases googleIdTokenMutex when federation fails and passes the error on. The Coop mutex was
 * already released by then.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter

internal class RefreshCoopFederateErrorHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        helper.googleIdTokenMutex.unlock()
        emitter.onError(error)
    }
}
