package network

import app.auth.AuthInterceptor

/** An interceptor added to the app's HTTP clients. */
interface AppInterceptor : AuthInterceptor
