/*
 * Attaches the Google ID token as a bearer header, and after a 401 or 403 refreshes and retries
 * once. When no token is stored, a refresh runs before the first send. An invalid-token failure
 * logs the user out and hands back the failure's stored response.
 */
package se.meldenia.scanandpay.remote.components

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.util.PreferenceUtil

class ExtendaAuthInterceptor(
    val preferenceUtil: PreferenceUtil,
    val authenticationHelper: AuthenticationHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response: Response? = null

        if (request.header("Authorization") == null) {
            if (runBlocking { authenticationHelper.getGoogleIdToken() } == null) {
                response = doAuth()
                if (response != null) {
                    return response
                }
            }
            request = constructAuthorizedRequest(request)
        }
        response = chain.proceed(request)

        val statusCode = response.code
        // For example, a 403 closes the first response, refreshes and sends once more; a second
        // 401 or 403 is returned as is, so there is no loop.
        if (statusCode == 401 || statusCode == 403) {
            response.close()
            response = doAuth()
            if (response == null) {
                // header() replaces the earlier Authorization value, so the retry carries the
                // refreshed token.
                response = chain.proceed(constructAuthorizedRequest(request))
            }
        }
        return response
    }

    private fun constructAuthorizedRequest(request: Request): Request {
        val token: String? = runBlocking { authenticationHelper.getGoogleIdToken() }
        return request.newBuilder()
                .header("Authorization", "Bearer $token")
                .method(request.method, request.body)
                .build()
    }

    private fun doAuth(): Response? {
        try {
            authenticationHelper.refreshAuthentication().blockingAwait()
        } catch (e: Exception) {
            // Other refresh failures are swallowed and yield null, so the request still proceeds.
            if (e.cause is ScanAndPayException.InvalidTokenResponseException) {
                authenticationHelper.logout(1)
                return (e.cause as? ScanAndPayException.InvalidTokenResponseException)?.response
            }
        }
        return null;
    }
}
