package app.core

import api.environment.EnvironmentType
import app.di.network.EnvironmentProvider
import app.cart4.AccountRepository2
import app.auth.AuthInterceptor
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API management subscription key of the identity environment in use.
 */
class SubscriptionKeyInterceptor(
    private val authRepository: Lazy<AccountRepository2>,
    private val environmentProvider: EnvironmentProvider,
) : AuthInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val subscriptionKey = when (environmentProvider.getIdentityEnvironment()) {
            EnvironmentType.DEV -> DEV_SUBSCRIPTION_KEY
            EnvironmentType.BETA, EnvironmentType.STAGE -> STAGE_SUBSCRIPTION_KEY
            EnvironmentType.PROD -> PROD_SUBSCRIPTION_KEY
        }
        val request = chain.request().newBuilder()
            .addHeader("Ocp-Apim-Subscription-Key", subscriptionKey)
            .build()
        return chain.proceed(request)
    }

    companion object {
        private const val DEV_SUBSCRIPTION_KEY = "DEV_SUBSCRIPTION_KEY_PLACEHOLDER"
        private const val STAGE_SUBSCRIPTION_KEY = "STAGE_SUBSCRIPTION_KEY_PLACEHOLDER"
        private const val PROD_SUBSCRIPTION_KEY = "PROD_SUBSCRIPTION_KEY_PLACEHOLDER"
    }
}
