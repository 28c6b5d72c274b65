package core

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The Firebase hosting client's interceptor; requests pass unchanged.
 */
class DefaultRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
