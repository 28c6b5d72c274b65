/*
 * Refreshes the Google id token using the stored Google refresh token. googleIdTokenMutex stays
 * held until one of the two handlers releases it.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import se.meldenia.scanandpay.data.error.ScanAndPayException

internal suspend fun AuthenticationHelper.googleRefreshWithEmitter(emitter: CompletableEmitter) {
    val refreshToken = securityHelper.getStoredGoogleRefreshToken()
    // Without a stored token the call fails at once, before the mutex is taken.
    if (refreshToken == null) {
        emitter.onError(ScanAndPayException.CoopGoogleRefreshException)
        return
    }

    googleIdTokenMutex.lock()
    // The request runs on the IO scheduler, and its result is handled on the Android main thread.
    val request = authenticationConnection.googleRefresh(refreshToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    val disposable = request.subscribeBy(
        onError = GoogleRefreshErrorHandler(this, emitter),
        onSuccess = GoogleRefreshResponseHandler(this, emitter)
    )
    if (disposable == null) {
        emitter.onError(ScanAndPayException.CoopGoogleRefreshException)
    }
}
