/*
 * Adds a bearer token to outgoing requests that carry no Authorization header, and refreshes the
 * token first when none is stored. Token reads block on a coroutine and refreshes block on an Rx
 * Completable, so the interceptor runs synchronously on OkHttp's calling thread. When the refresh
 * fails with one of the two known error types, that error's own response is returned and the
 * request is never sent.
 */
package se.meldenia.scanandpay.remote.components

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.util.PreferenceUtil

class CoopAuthInterceptor(
    val preferenceUtil: PreferenceUtil,
    val authenticationHelper: AuthenticationHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null

        if (request.header("Authorization") == null) {
            if (runBlocking { authenticationHelper.getCoopAccessToken()?.token } == null) {
                response = doAuth()
                if (response != null) {
                    return response
                }
            }
            response = chain.proceed(constructAuthorizedRequest(request))
        }
        // Requests that already had an Authorization header leave response null and go out
        // unchanged; a 401 or 403 reply here is passed back without a retry.
        return response ?: chain.proceed(request)
    }

    private fun constructAuthorizedRequest(request: Request): Request {
        val token: String? = runBlocking { authenticationHelper.getCoopAccessToken()?.token}
        return request.newBuilder()
                .header("Authorization", "Bearer $token")
                .method(request.method, request.body)
                .build()
    }

    private fun doAuth(): Response? {
        try {
            authenticationHelper.refreshCoopAuthentication().blockingAwait()
        } catch (e: Exception) {
            if (e.cause is ScanAndPayException.InvalidTokenResponseException) {
                authenticationHelper.logout(1)
                return (e.cause as? ScanAndPayException.InvalidTokenResponseException)?.response
            }

            if (e.cause is ScanAndPayException.CoopRefreshException) {
                return (e.cause as ScanAndPayException.CoopRefreshException).response
            }
        }
        return null;
    }
}
