package core

import app.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The stores client's interceptor; requests pass unchanged.
 */
class StoreRequestInterceptor : AuthInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
