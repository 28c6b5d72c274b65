/*
 * Releases googleIdTokenMutex after federation succeeds, then completes the outer refresh emitter.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter

internal class RefreshCoopFederateSuccessHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) :
    () -> Unit {

    override fun invoke() {
        helper.googleIdTokenMutex.unlock()
        emitter.onComplete()
    }
}
