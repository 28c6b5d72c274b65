package com.melsanor.apputils.network.api

/**
 * An error answer of a backend call, with its HTTP status code (or a negative code when no
 * response was received).
 */
open class ApiException(
    val statusCode: Int,
    message: String
) : Exception(message) {

    val code: Int get() = statusCode
}
