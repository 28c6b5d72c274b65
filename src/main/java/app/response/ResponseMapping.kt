package app.response

import io.reactivex.Observable

/**
 * Replaces a missing body of successful list responses with an empty list.
 */
fun <T> Observable<ApiResponse<List<T>>>.mapListResponses(): Observable<ApiResponse<List<T>>> =
    this.map {
        // The when is exhaustive over both ApiResponse subtypes, so adding a subtype makes this
        // fail to compile until it is handled.
        when (it) {
            is ApiResponse.Success<List<T>> -> {
                // Only a null body is replaced; a present but empty list passes through unchanged.
                it.map { t -> t ?: emptyList() }
            }
            is ApiResponse.Failure -> {
                // Failures carry no body and pass through as they are.
                it
            }
        }
    }
