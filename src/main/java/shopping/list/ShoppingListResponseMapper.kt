package shopping.list

import app.response.ApiResponse
import io.reactivex.functions.Function
import se.ixvalor.network.util.EmptyResponseException

class ShoppingListResponseMapper<T : R, R : Any> : Function<ApiResponse<out T>, ApiResponse<R>> {
    /**
     * An empty body on success throws EmptyResponseException, so a returned success always carries
     * a list.
     */
    override fun apply(response: ApiResponse<out T>): ApiResponse<R> = when (response) {
        is ApiResponse.Success -> response.withValue(response.value() ?: throw EmptyResponseException(response.source()))
        is ApiResponse.Failure -> response
    }
}
