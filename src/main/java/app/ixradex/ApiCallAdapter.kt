package app.ixradex

import app.response.ApiResponse
import io.reactivex.Single

/**
 * Turns backend calls answered as [ApiResponse] into plain values: a success gives its body, a
 * failure (or a success without a body) ends the [Single] with an error.
 */
object ApiCallAdapter {

    fun <T : Any> adapt(call: Single<ApiResponse<T>>): Single<T> = call.map { unwrap(it) }

    private fun <T : Any> unwrap(response: ApiResponse<T>): T = when (response) {
        is ApiResponse.Success -> response.data ?: throw IllegalStateException("Empty response (${response.code})")
        is ApiResponse.Failure -> throw response.error
    }
}

/** See [ApiCallAdapter.adapt]. */
fun <T : Any> Single<ApiResponse<T>>.adapt(): Single<T> = ApiCallAdapter.adapt(this)
