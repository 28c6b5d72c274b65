package app.auth

import interceptors.ApiInterceptor

/** The interceptor type the HTTP client factories take. */
interface AuthInterceptor : ApiInterceptor
