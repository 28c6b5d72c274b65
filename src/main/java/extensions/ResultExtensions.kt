package extensions

import app.cache.Result2
import io.reactivex.Observable

/**
 * Each value as a [Result2.Success], starting with a [Result2.Loading] that carries the value
 * [cached] knows at subscription; an error is handed to [onError] and emitted as a
 * [Result2.Failure] (with the cached value) instead of ending the stream with it.
 */
fun <T : Any> Observable<T>.toResult(cached: () -> T?, onError: (Throwable) -> Unit): Observable<Result2<T>> =
    Observable.defer {
        map<Result2<T>> { Result2.Success(it) }
            .startWith(Result2.Loading(cached()))
            .onErrorReturn { error ->
                onError(error)
                Result2.Failure(error, cached())
            }
    }
