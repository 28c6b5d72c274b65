package app.network.extensions

import app.response.ApiResponse
import app.response.ApiResponseTransformer
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import se.ixvalor.network.ApiErrorException
import se.ixvalor.network.util.EmptyResponseException

/**
 * A missing error body becomes an empty string. Reading it with string() consumes the body.
 */
private val transformer = ApiResponseTransformer<Any>(
    { response ->
      ApiErrorException(
          response.code(),
          response.message(),
          response.errorBody()?.string().orEmpty()
      )
    }
)

/**
 * One shared instance serves every T. Only the error-building lambda is generic-free, hence the
 * unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> apiResponseTransformer(): ApiResponseTransformer<T> {
  return transformer as ApiResponseTransformer<T>
}

/**
 * Extension function that ensures ApiResponse contains a non-null value.
 *
 * This function maps the response to validate that Success responses have non-null values.
 * If a Success response has a null value, it throws an EmptyResponseException. Failure
 * responses are passed through unchanged.
 *
 * @return Single<ApiResponse<T>> The validated API response
 * @throws EmptyResponseException If a Success response has a null value
 */
fun <T> Single<ApiResponse<T>>.unwrapNonEmpty(): Single<ApiResponse<T>> {
  // A Success with a null value turns into an error signal on the Single instead of a Failure.
  return map { response ->
    when (response) {
      is ApiResponse.Success -> response.data?.let { response.copy(data = it) } ?: throw EmptyResponseException(response.code)
      is ApiResponse.Failure -> response
    }
  }
}

/**
 * Extension function that flattens ApiResponse into a flat Single<T>.
 *
 * This function unwraps the ApiResponse wrapper, converting Success responses to
 * Single.just(value) and Failure responses to Single.error(error).
 *
 * @return Single<T> The unwrapped value or error
 */
fun <T> Single<ApiResponse<T>>.flatMapResponses(): Single<T> {
  // A Failure becomes an error signal carrying its own error.
  return flatMap { response ->
    when (response) {
      is ApiResponse.Success -> Single.just(response.data as T)
      is ApiResponse.Failure -> Single.error(response.error)
    }
  }
}

/**
 * Extension function that transforms the inner value of an ApiResponse containing a Retrofit Result.
 *
 * This function applies the ApiResponseTransformer to convert Retrofit Results to ApiResponses,
 * then maps the inner values using the provided valueMapper. Failure responses are passed through
 * unchanged, while Success responses have their values transformed.
 *
 * @param U The type of the inner value in the Retrofit Result
 * @param D The type of the mapped value
 * @param valueMapper Function to transform the inner value
 * @return Single<ApiResponse<D>> The ApiResponse containing the transformed value
 */
fun <U, D> Single<Result<U>>.mapResponseValues(
    valueMapper: (U) -> D
): Single<ApiResponse<D>> {
  // The Retrofit Result becomes an ApiResponse first, so the map below only sees Success or
  // Failure.
  return toObservable().compose(apiResponseTransformer<U>()).singleOrError()
      .map<ApiResponse<D>> {
        // A null Success value stays null and valueMapper is not called.
        when (it) {
          is ApiResponse.Failure -> ApiResponse.Failure(it.error)
          is ApiResponse.Success -> ApiResponse.Success(it.code, it.message, it.data?.let(valueMapper))
        }
      }
}
