package network

import okhttp3.Interceptor

/**
 * An interceptor that every backend request passes through.
 */
interface RequestInterceptor : Interceptor
