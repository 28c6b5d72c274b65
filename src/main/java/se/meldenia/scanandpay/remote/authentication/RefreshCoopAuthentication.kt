/*
 * Refreshes Coop tokens, then federates into Google. Both mutexes are held during the Coop step,
 * and the handlers release them.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy

internal suspend fun AuthenticationHelper.refreshCoopAuthentication(emitter: CompletableEmitter) {
    coopAccessTokenMutex.lock()
    googleIdTokenMutex.lock()
    coopRefresh().subscribeBy(
            onError = RefreshCoopErrorHandler(this, emitter),
            onComplete = RefreshCoopLockedHandler(this, emitter)
    )
}
