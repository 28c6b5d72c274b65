package app.core

import app.cart4.ConsentManagerRepository
import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The mobile client's interceptor (store and personalization search APIs): sends the stored access
 * token, if any, as a bearer token.
 */
class ConsentHeaderInterceptor(
    private val consentManagerRepository: ConsentManagerRepository,
    private val environmentProvider: EnvironmentProvider,
    private val appPreferences: AppPreferences,
) : AuthInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request().withBearer(appPreferences.identityAccessToken))
}
