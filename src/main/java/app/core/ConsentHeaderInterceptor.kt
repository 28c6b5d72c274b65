/*
 * Takes the AuthInterceptor place in an OkHttp chain but adds no header and alters neither request
 * nor response.
 */
package app.core

import app.cart4.ConsentManagerRepository
import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The personalization search client's interceptor; requests pass unchanged.
 */
class ConsentHeaderInterceptor(
    private val consentManagerRepository: ConsentManagerRepository,
    private val environmentProvider: EnvironmentProvider,
    private val appPreferences: AppPreferences,
) : AuthInterceptor {
    /**
     * Proceeds with the same request object, so headers set earlier in the chain reach the server
     * unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
