/*
 * Converts an API response into one that is sure to carry a payload. A success with null data
 * throws EmptyResponseException with its status code. A failure is rebuilt with the same error
 * under the new type.
 */
package shopping.list

import app.response.ApiResponse
import io.reactivex.functions.Function
import se.ixvalor.network.util.EmptyResponseException

class ActionResponseMapper<T : R, R : Any> : Function<ApiResponse<out T>, ApiResponse<R>> {
    override fun apply(response: ApiResponse<out T>): ApiResponse<R> = when (response) {
        is ApiResponse.Success -> ApiResponse.Success<R>(response.code, response.message, response.data ?: throw EmptyResponseException(response.code))
        is ApiResponse.Failure -> ApiResponse.Failure(response.error)
    }
}
