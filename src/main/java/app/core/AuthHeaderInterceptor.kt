package app.core

import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import app.cart4.AccountRepository2
import app.auth.AuthInterceptor
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token, if any, as a bearer token; a 401 answer refreshes the tokens
 * once and repeats the request, as [AuthRefreshInterceptor] does.
 */
class AuthHeaderInterceptor(
    appPreferences: AppPreferences,
    authRepository: Lazy<AccountRepository2>,
    private val environmentProvider: EnvironmentProvider,
) : AuthInterceptor {

    private val refreshing = AuthRefreshInterceptor(appPreferences, authRepository)

    override fun intercept(chain: Interceptor.Chain): Response = refreshing.intercept(chain)
}
