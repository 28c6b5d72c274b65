/*
 * Runs when the Coop refresh completes. It frees the Coop token mutex, keeps the Google one held,
 * and federates into Google with handlers that release it.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class RefreshCoopLockedHandler(private val helper: AuthenticationHelper, private val emitter: CompletableEmitter) : () -> Unit {
    override fun invoke() {
        helper.coopAccessTokenMutex.unlock()
        helper.federateCoopSignInToGoogle().subscribeBy(
            onError = RefreshCoopFederateErrorHandler(helper, emitter),
            onComplete = RefreshCoopFederateSuccessHandler(helper, emitter)
        )
    }
}
