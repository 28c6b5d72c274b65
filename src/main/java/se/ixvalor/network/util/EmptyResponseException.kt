/*
 * Reports a response that has no body, keeping its status code as an ApiException.
 */
package se.ixvalor.network.util

import com.melsanor.apputils.network.api.ApiException

internal class EmptyResponseException(code: Int) : ApiException(code, "Unexpected empty response")
