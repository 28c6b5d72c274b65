/*
 * Narrows an API response with a nullable payload type to a non-null one. Success data passes
 * through with its code and message, null data throws EmptyResponseException with the status code,
 * and a failure keeps its error.
 */
package shopping.list

import app.response.ApiResponse
import io.reactivex.functions.Function
import se.ixvalor.network.util.EmptyResponseException

class ShoppingListResponseMapper<T : R?, R : Any> : Function<ApiResponse<out T>, ApiResponse<R>> {
    override fun apply(response: ApiResponse<out T>): ApiResponse<R> = when (response) {
        is ApiResponse.Success -> ApiResponse.Success<R>(response.code, response.message, response.data ?: throw EmptyResponseException(response.code))
        is ApiResponse.Failure -> ApiResponse.Failure(response.error)
    }
}
