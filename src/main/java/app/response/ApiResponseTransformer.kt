package app.response

import app.response.ApiResponse.Failure
import app.response.ApiResponse.Success
import com.melsanor.apputils.network.api.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import java.io.IOException

/**
 * Transformer that transforms a [Result] provided by a Retrofit service call into an [ApiResponse].
 *
 * @property errorResponseConverter A converter function that converts a failed [Response] into an [ApiException].
 */
internal class ApiResponseTransformer<T>(
    val errorResponseConverter: (Response<*>) -> ApiException
) : ObservableTransformer<Result<T>, ApiResponse<T>> {

    /**
     * Transforms a stream of results into a stream of [ApiResponse]s.
     */
    override fun apply(upstream: Observable<Result<T>>): ObservableSource<ApiResponse<T>> =
        upstream.map {

            // A null response means the call never produced an HTTP response, so only the error
            // can describe the outcome.
            val response = it.response()

            // Any HTTP status, including 4xx and 5xx, arrives here with a non-null response; only
            // transport failures take this branch.
            if (response == null || it.isError) {

                // I/O errors become failures, anything else is rethrown.
                when (val throwable = it.error()) {
                    is IOException -> Failure.from(throwable)
                    else -> throw throwable!!
                }
            } else {
                // Success is decided by the 2xx status range, not by whether a body was parsed.
                if (response.isSuccessful) {
                    // The body may be null even on success, for example on a 204, so Success
                    // carries a nullable value.
                    Success(response.code(), response.message(), response.body())
                } else {
                    // Non-2xx responses become Failure through the injected converter, so the
                    // error body is parsed by the caller's rules.
                    Failure(errorResponseConverter(response))
                }
            }
        }

}
