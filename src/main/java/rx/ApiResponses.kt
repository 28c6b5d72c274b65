package rx

import app.response.ApiResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import se.ixvalor.network.ApiErrorException
import java.io.IOException

/**
 * Turns a Retrofit [Result] into an [ApiResponse]: a 2xx response is a success, another response
 * a failure carrying its code, message and error body, and an I/O error a network failure. Other
 * errors end the stream.
 */
fun <T> Single<Result<T>>.toApiResponse(): Single<ApiResponse<T>> = map { result ->
    val response = result.response()
    if (response == null || result.isError) {
        when (val throwable = result.error()) {
            is IOException -> ApiResponse.Failure.from(throwable)
            else -> throw throwable ?: IllegalStateException("Result without response or error")
        }
    } else if (response.isSuccessful) {
        ApiResponse.Success(response.code(), response.message(), response.body())
    } else {
        ApiResponse.Failure(errorOf(response))
    }
}

/** Maps the body of a successful response; errors and failed responses pass unchanged. */
fun <T, R> Single<Result<T>>.mapBody(mapper: (T) -> R): Single<Result<R>> = map { result ->
    val response = result.response()
    if (response == null || result.isError) {
        @Suppress("UNCHECKED_CAST")
        result as Result<R>
    } else if (response.isSuccessful) {
        val body = response.body()
        Result.response(Response.success(body?.let(mapper), response.raw()))
    } else {
        @Suppress("UNCHECKED_CAST")
        Result.response(Response.error<R>(response.errorBody()!!, response.raw()))
    }
}

private fun errorOf(response: Response<*>): ApiErrorException =
    ApiErrorException(response.code(), response.message(), response.errorBody()?.string() ?: "")
