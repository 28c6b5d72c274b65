package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import java.util.Date
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.util.ScanAndPayLog

/**
 * Class that handles the status response of a reviewer login by verifying it and populating the auth
 * helper
 * @param helper The helper class to be populated.
 * @param emitter An emitter that will be called with either success or error.
 */
class ReviewLoginResponseHandler(
        private val helper: AuthenticationHelper,
        private val emitter: CompletableEmitter) : (CoopAuthenticationStatusResponse) -> Unit {

    /**
     * Accepts the response only when status is null and all four token fields are present. Any
     * other shape clears the memory cache and errors, so the emitter always gets exactly one
     * terminal call.
     */
    override fun invoke(it: CoopAuthenticationStatusResponse) {
        when {
            it.status == AuthenticationStatus.FAILED -> {
                helper.clearMemoryCache()
                emitter.onError(ScanAndPayException.CoopGetStatusException)
            }
            // A null status marks the final token response here. Only this branch writes the
            // refresh token, id token, access token and expiry.
            it.status == null && it.idToken != null && it.refreshToken != null
                    && it.accessToken != null && it.expiresIn != null -> {
                helper.securityHelper.setStoredCoopRefreshToken(it.refreshToken)
                helper.decodeIdToken(it.idToken!!)
                helper.latestCoopIdToken = it.idToken!!
                helper.latestCoopAccessToken = AuthenticationHelper.CoopAccessToken(AuthenticationHelper.CoopAccessTokenType.NEW, it.accessToken!!)
                ScanAndPayLog.debugLog(AuthenticationHelper.TAG, "Successfully authenticated reviewer, new token received")
                // Expiry is counted from the time this response is handled, not from when it was
                // issued. For example, expiresIn 3600 puts the expiry 3,600,000 ms after now.
                helper.latestCoopAccessTokenExpiry = Date(Date().time + TimeUnit.SECONDS.toMillis(it.expiresIn!!.toLong()))
                emitter.onComplete()
            }
            else -> {
                helper.clearMemoryCache()
                emitter.onError(ScanAndPayException.CoopGetStatusException)
            }
        }
    }
}
