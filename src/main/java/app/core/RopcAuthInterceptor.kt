package app.core

import app.di.network.EnvironmentProvider
import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The identity server token client's interceptor; the token requests carry their own form fields, so nothing is added.
 */
class RopcAuthInterceptor(
    private val environmentProvider: EnvironmentProvider,
) : AuthInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
