package app.core

import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import domain.AuthRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token, if any, as a bearer token; a 401 answer refreshes the tokens
 * once and repeats the request, as [AuthRefreshInterceptor] does.
 */
class AuthHeaderInterceptor(
    appPreferences: AppPreferences,
    authRepository: AuthRepository,
    private val environmentProvider: EnvironmentProvider,
) : Interceptor {

    private val refreshing = AuthRefreshInterceptor(appPreferences, authRepository)

    override fun intercept(chain: Interceptor.Chain): Response = refreshing.intercept(chain)
}
