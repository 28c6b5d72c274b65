/*
 * Handles the reply to federating the Coop sign-in into Google. On success it stores the Google
 * refresh token and id token on the helper, then completes.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import retrofit2.Response
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Response handler for Coop federate google sign in network callback.
 */
class FederateCoopSignInResponseHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter,
) : (Response<GoogleAuthenticationCompleteResponse>) -> Unit {
    override fun invoke(result: Response<GoogleAuthenticationCompleteResponse>) {
        val response = result.body()
        when {
            // Only a non-null body is needed; the token fields are stored without null checks.
            result.isSuccessful && response != null -> {
                helper.securityHelper.setStoredGoogleRefreshToken(response.refreshToken)
                helper.latestGoogleIdToken = response.idToken
                emitter.onComplete()
            }
            // A 400 becomes InvalidTokenResponseException with the raw response. Other failures
            // give CoopGoogleSignInException without it.
            result.code() == 400 -> emitter.onError(
                ScanAndPayException.InvalidTokenResponseException(
                    result.raw()
                )
            )
            else -> emitter.onError(ScanAndPayException.CoopGoogleSignInException)
        }
    }
}
