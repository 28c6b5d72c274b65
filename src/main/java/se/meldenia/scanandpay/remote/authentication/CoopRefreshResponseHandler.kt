/*
 * Handles the HTTP reply of the Coop token refresh. A complete body is stored on the
 * AuthenticationHelper before the emitter completes; otherwise the status code picks the error.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import retrofit2.Response
import se.meldenia.scanandpay.data.error.ScanAndPayException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Response handler for Coop refresh network callback.
 */
class CoopRefreshResponseHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter,
) :
    (Response<CoopAuthenticationStatusResponse>) -> Unit {

    override fun invoke(result: Response<CoopAuthenticationStatusResponse>) {
        val response = result.body()
        when {
            // The id token, access token and expiresIn must all be present, but refreshToken is
            // not checked. A 200 reply that lacks expiresIn falls to the else branch, not the 400
            // one.
            result.isSuccessful && response != null && response.idToken != null && response.accessToken != null && response.expiresIn != null -> {
                helper.securityHelper.setStoredCoopRefreshToken(response.refreshToken)
                helper.latestCoopIdToken = response.idToken
                helper.decodeIdToken(response.idToken)
                helper.latestCoopAccessToken = AuthenticationHelper.CoopAccessToken(
                    AuthenticationHelper.CoopAccessTokenType.REFRESHED,
                    response.accessToken,
                )
                // Absolute expiry from now. For example, expiresIn 3600 gives now plus 3,600,000
                // ms.
                helper.latestCoopAccessTokenExpiry = Date(
                    Date().time + TimeUnit.SECONDS.toMillis(response.expiresIn.toLong())
                )
                // Runs last, so subscribers see the new tokens and expiry.
                emitter.onComplete()
            }
            // Only HTTP 400 is reported as an invalid token. Any other failure becomes
            // CoopRefreshException. Both carry the raw response.
            result.code() == 400 -> emitter.onError(
                ScanAndPayException.InvalidTokenResponseException(
                    result.raw()
                )
            )
            else -> emitter.onError(ScanAndPayException.CoopRefreshException(result.raw()))
        }
    }
}
