package app.response

import com.melsanor.apputils.network.api.ApiException
import java.io.IOException

/**
 * The outcome of a backend call: [Success] with the status code, message and body, or [Failure]
 * with the error.
 */
sealed class ApiResponse<T> {

    data class Success<T>(val code: Int, val message: String, val data: T?) : ApiResponse<T>() {
        fun <R> map(mapper: (T?) -> R?): Success<R> = Success(code, message, mapper(data))
    }

    data class Failure<T>(val error: ApiException) : ApiResponse<T>() {
        companion object {
            /** A failure for a call that did not reach the backend. */
            fun <T> from(exception: IOException): Failure<T> =
                Failure(ApiException(NETWORK_ERROR_CODE, exception.message ?: exception.toString()).apply { initCause(exception) })
        }
    }

    companion object {
        /** The code given to failures where no HTTP response was received. */
        const val NETWORK_ERROR_CODE = -1
    }
}
