/*
 * Rebuilds an API response for the target type and keeps the code and message. Null success data
 * is replaced with Unit before an unchecked cast to R, so a success never carries null. A failure
 * keeps its error.
 */
package shopping.list

import app.response.ApiResponse
import io.reactivex.functions.Function

class NullableResponseMapper<T : R, R : Any> : Function<ApiResponse<out T>, ApiResponse<R>> {
    override fun apply(response: ApiResponse<out T>): ApiResponse<R> {
        return when (response) {
            is ApiResponse.Success -> ApiResponse.Success(response.code, response.message, (response.data ?: Unit) as R)
            is ApiResponse.Failure -> ApiResponse.Failure(response.error)
        }
    }
}
