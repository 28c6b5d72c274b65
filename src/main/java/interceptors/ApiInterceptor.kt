package interceptors

import okhttp3.Interceptor

/** An OkHttp interceptor that NetworkModule adds to one of its named clients. */
interface ApiInterceptor : Interceptor
