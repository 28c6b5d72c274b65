package se.ixvalor.network.util

import app.response.ApiResponse
import auth.identity.UserGuid
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.Result
import rx.toApiResponse as resultToApiResponse

/**
 * Turns a Retrofit [Result] into an [ApiResponse] and maps the body of a success; a success
 * without a body stays a success with null data, and failures pass unchanged.
 */
fun <T, R> Single<Result<T>>.mapSingle(mapper: (T) -> R?): Single<ApiResponse<R>> =
    resultToApiResponse().map { response ->
        when (response) {
            is ApiResponse.Success -> ApiResponse.Success(response.code, response.message, response.data?.let(mapper))
            is ApiResponse.Failure -> ApiResponse.Failure<R>(response.error)
        }
    }

/** The same mapping as [mapSingle]. */
fun <T, R> Single<Result<T>>.mapBody(mapper: (T) -> R?): Single<ApiResponse<R>> = mapSingle(mapper)

/** The same mapping as [mapSingle]. */
fun <T, R> Single<Result<T>>.mapResponse(mapper: (T) -> R?): Single<ApiResponse<R>> = mapSingle(mapper)

/** The same mapping as [mapSingle]. */
fun <T, R> Single<Result<T>>.mapResult(mapper: (T) -> R?): Single<ApiResponse<R>> = mapSingle(mapper)

/** [mapSingle] in call form. */
@JvmName("mapResponseOf")
fun <T, R> mapResponse(single: Single<Result<T>>, mapper: (T) -> R?): Single<ApiResponse<R>> = single.mapSingle(mapper)

/** [mapSingle] in call form. */
@JvmName("toApiResponseOf")
fun <T, R> toApiResponse(single: Single<Result<T>>, mapper: (T) -> R?): Single<ApiResponse<R>> = single.mapSingle(mapper)

/** A Retrofit [Result] as an [ApiResponse], body unchanged. */
@JvmName("toApiResponseOfResult")
fun <T> Single<Result<T>>.toApiResponse(): Single<ApiResponse<T>> = resultToApiResponse()

/** An [ApiResponse] stream is already in its final form. */
@JvmName("toApiResponseOfApiResponse")
fun <T> Single<ApiResponse<T>>.toApiResponse(): Single<ApiResponse<T>> = this

/** A success without a body becomes an empty list; failures pass unchanged. */
fun <T> Single<ApiResponse<List<T>>>.mapListResponses(): Single<ApiResponse<List<T>>> =
    map { response ->
        when (response) {
            is ApiResponse.Success -> ApiResponse.Success(response.code, response.message, response.data ?: emptyList())
            is ApiResponse.Failure -> response
        }
    }

/** [mapListResponses] in call form. */
@JvmName("mapListResponsesOf")
fun <T> mapListResponses(single: Single<ApiResponse<List<T>>>): Single<ApiResponse<List<T>>> = single.mapListResponses()

/** A success without a body ends the stream with an [EmptyResponseException]. */
fun <T> Single<ApiResponse<T>>.mapSingleResponse(): Single<ApiResponse<T>> =
    map { response ->
        if (response is ApiResponse.Success && response.data == null) throw EmptyResponseException(response.code)
        response
    }

/** Runs the call on the I/O scheduler and delivers on the main thread. */
fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The user segment of an OCC path: the user's guid, or "anonymous" when no user is signed in. */
fun UserGuid?.toApiUserGuid(): String = this?.value ?: "anonymous"

/** The user segment of an OCC path: the user's guid, or "anonymous" when no user is signed in. */
fun UserGuid?.toUserIdParam(): String = toApiUserGuid()
