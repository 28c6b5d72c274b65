/*
 * Stores the refreshed Google id token and ends the refresh.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import retrofit2.Response

/**
 * Response handler for google refresh network callback.
 */
class GoogleRefreshResponseHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter
) :
    (Response<GoogleRefreshResponse>) -> Unit {

    override fun invoke(result: Response<GoogleRefreshResponse>) {
        // Completes whatever the HTTP status is; a missing body stores null.
        helper.latestGoogleIdToken = result.body()?.idToken
        // Releases the lock taken in googleRefreshWithEmitter.
        helper.googleIdTokenMutex.unlock()
        emitter.onComplete()
    }
}
