/*
 * Error path of refreshCoopAuthentication. It releases both mutexes that function took, then
 * passes the error on unchanged.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter

internal class RefreshCoopErrorHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        helper.coopAccessTokenMutex.unlock()
        helper.googleIdTokenMutex.unlock()
        emitter.onError(error)
    }
}
