/*
 * Extends ApiException so that the raw error response body travels with the status code and
 * message.
 */
package se.ixvalor.network

import com.melsanor.apputils.network.api.ApiException

class ApiErrorException(
    statusCode: Int,
    message: String,
    val errorResponse: String
) : ApiException(statusCode, message) {

    private val internalServerError = statusCode == 500
}
