/*
 * Adds an Ocp-Apim-Subscription-Key header to every outgoing OkHttp request, with a key chosen by
 * the current OCC environment. BETA and STAGE share one key.
 */
package app.core

import api.environment.EnvironmentType
import app.di.network.EnvironmentProvider
import network.AppInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class SubscriptionKeyInterceptor2(
    private val environmentProvider: EnvironmentProvider,
) : AppInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The when is used as an expression, so a new EnvironmentType value fails to compile until
        // it is mapped here.
        val subscriptionKey = when (environmentProvider.getOccEnvironment()) {
            EnvironmentType.DEV -> DEV_SUBSCRIPTION_KEY
            EnvironmentType.BETA, EnvironmentType.STAGE -> STAGE_SUBSCRIPTION_KEY
            EnvironmentType.PROD -> PROD_SUBSCRIPTION_KEY
        }
        // addHeader appends, so a header of the same name already on the request is kept and both
        // are sent.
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
