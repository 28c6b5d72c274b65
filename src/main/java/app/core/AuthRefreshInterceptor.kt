package app.core

import app.di.context.AppPreferences
import app.cart4.AccountRepository2
import app.auth.AuthInterceptor
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as a bearer token. When the backend answers 401 and a refresh
 * token is stored, the tokens are refreshed once and the request is repeated with the new access
 * token; if the refresh fails, the 401 answer is returned.
 */
class AuthRefreshInterceptor(
    private val appPreferences: AppPreferences,
    private val authRepository: Lazy<AccountRepository2>,
) : AuthInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val sentToken = appPreferences.identityAccessToken
        val response = chain.proceed(chain.request().withBearer(sentToken))
        if (response.code != 401 || appPreferences.identityRefreshToken == null) return response

        val refreshed = synchronized(this) {
            // Another request may already have refreshed the token while this one waited.
            appPreferences.identityAccessToken != sentToken ||
                authRepository.get().refreshAccessTokenCompletable().onErrorComplete().blockingAwait().let {
                    appPreferences.identityAccessToken != sentToken
                }
        }
        if (!refreshed) return response
        response.close()
        return chain.proceed(chain.request().withBearer(appPreferences.identityAccessToken))
    }
}
