/*
 * Appends the API key as a key query parameter to every request that lacks one, so v1/token
 * becomes v1/token?key=<apiKey>.
 */
package se.meldenia.scanandpay.remote.components

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class GoogleAuthInterceptor(private val apiKey: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Skipping when key is already present keeps the parameter from being sent twice.
        if (request.url.queryParameter("key") != null) {
            // Queries already include "key" parameter
            return chain.proceed(request)
        }

        val url = request.url.newBuilder()
                .addQueryParameter("key", apiKey)
                .build()
        val requestWithUrl = request.newBuilder()
                .url(url)
                .build()
        return chain.proceed(requestWithUrl)
    }
}
