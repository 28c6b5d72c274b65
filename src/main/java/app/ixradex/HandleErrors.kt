package app.ixradex

import app.cache.Result2
import io.reactivex.Observable

/**
 * The values of this stream as results: loading first, then a success for each value; an error is
 * passed to [onError] and ends the stream with a failure.
 */
fun <T> Observable<T>.handleErrors(onError: (Throwable) -> Unit): Observable<Result2<T>> =
    map<Result2<T>> { Result2.Success(it) }
        .startWith(Result2.Loading())
        .onErrorReturn {
            onError(it)
            Result2.Failure(it)
        }
