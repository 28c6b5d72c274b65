package app.network.converters

import okhttp3.Interceptor

/**
 * To intercept Http request calls
 */
interface HttpInterceptor: Interceptor
