package app.core

import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the stored access token, if any, as a bearer token.
 */
class BearerAuthInterceptor(
    private val appPreferences: AppPreferences,
    private val environmentProvider: EnvironmentProvider,
) : AuthInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().withBearer(appPreferences.identityAccessToken))
}

/** A request that carries its own Authorization (a BankID token the call passes) keeps it. */
internal fun Request.withBearer(accessToken: String?): Request =
    if (accessToken.isNullOrEmpty() || header("Authorization") != null) this
    else newBuilder().header("Authorization", "Bearer $accessToken").build()
