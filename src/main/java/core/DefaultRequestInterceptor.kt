package core

import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The Firebase hosting client's interceptor; requests pass unchanged.
 */
class DefaultRequestInterceptor : AuthInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
