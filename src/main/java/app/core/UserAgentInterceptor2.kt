/*
 * Adds a fixed User-Agent header to each request, replacing any value already set, before passing
 * it down the chain.
 */
package app.core

import network.RequestInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor2 : RequestInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder().apply {
            header("User-Agent", "shopapp-android")
        }
        return chain.proceed(requestBuilder.build())
    }
}
