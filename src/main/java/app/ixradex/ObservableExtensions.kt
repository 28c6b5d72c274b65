package app.ixradex

import app.cache.Result2
import app.cache.Result3
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import optional.Optional
import app.retry.toMaybe
import app.retry.toSingle

/**
 * Allows monitoring the load state of any network loading [Observable]
 *
 * @param startWithLoading - whether [Result2.Loading] is emitted before the first item
 * @param errorBlock - invoked with the error before it is turned into [Result2.Failure]
 */
fun <T : Any> Observable<T>.materializeCrossingStart(
    startWithLoading: Boolean = true,
    errorBlock: (Throwable) -> Unit
): Observable<Result2<T>> = compose { observable ->
    val startItem: Result2<T> = Result2.Loading()
    // The start item is chosen inside Maybe.defer at subscription time, so each subscriber gets
    // Loading first only when startWithLoading is true, and nothing extra otherwise.
    observable.map<Result2<T>> { Result2.Success(it) }
        .compose { obs ->
            obs.startWith(
                Maybe.defer { (if (startWithLoading) startItem else null).toMaybe() }.toObservable()
            )
        }
        .doOnError { t -> errorBlock(t) }
        .onErrorReturn { t -> Result2.Failure(t) }
}

/**
 * Allows monitoring the load state of any network loading [Single]
 *
 * @param startWithLoading - whether [Result2.Loading] is emitted before the first item
 * @param errorBlock - invoked with the error before it is turned into [Result2.Failure]
 */
fun <T : Any> Single<T>.materializeSingle(
    startWithLoading: Boolean = true,
    errorBlock: (Throwable) -> Unit
): Observable<Result2<T>> = this
    .toObservable()
    .materializeCrossingStart(
        startWithLoading = startWithLoading,
        errorBlock = { errorBlock(it) }
    )

/**
 * Allows monitoring state of any network loading of [Observable]
 *
 * @param startWithBlock - supplies the first item, emitted as [Result2.Success]; [Result2.Loading] when it yields nothing
 * @param errorBlock - invoked with the error before it is turned into [Result2.Failure]
 */
fun <T : Any> Observable<T>.materializeWithStart(
    startWithBlock: () -> T?,
    errorBlock: (Throwable) -> Unit
): Observable<Result2<T>> = compose { observable ->
    observable.map<Result2<T>> { Result2.Success(it) }
        .compose { o ->
            o.startWith(
                Maybe.defer { startWithBlock().toMaybe() }
                    .map<Result2<T>> { Result2.Success(it, true) }
                    .switchIfEmpty(Single.just(Result2.Loading()))
                    .toObservable()
            )
        }
        .doOnError { t -> errorBlock(t) }
        .onErrorReturn { t -> Result2.Failure(error = t, value = startWithBlock()) }
}

/**
 * Allows monitoring error state update in [Result3.Error] of [Observable]
 *
 * @param errorBlock - invoked with the error before it is turned into [Result3.Error]
 */
fun <T : Any> Observable<T>.materializeOnError(
    errorBlock: (Throwable) -> Unit
): Observable<Result3<T>> = compose {
    // The error ends the source, so at most one Result3.Error is emitted, as the final item, after
    // errorBlock has run.
    it.map<Result3<T>> { Result3.Success(it) }
        .doOnError { t -> errorBlock(t) }
        .onErrorReturn { t -> Result3.Error(t) }
}

/**
 * Allows monitoring state of any network loading of [Single]
 *
 * @param errorBlock - invoked with the error before it is turned into [Result3.Error]
 */
fun <T : Any> Single<T>.materializeSingleOnError(
    errorBlock: (Throwable) -> Unit
): Single<Result3<T>> = compose {
    // firstOrError takes the single mapped item: either the Success, or the Error that
    // onErrorReturn substituted, so the Single never fails on the source's error.
    it.toObservable()
        .materializeOnError(errorBlock)
        .firstOrError()
}

/**
 * Buffers items into a [List] that is emitted once the source has been quiet for [timeout]
 */
fun <T> Observable<T>.bufferTimeout(
    timeout: Long,
    unit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation()
): Observable<List<T>> = publish { obs ->
    obs.buffer(obs.debounce(timeout, unit, scheduler))
}

/**
 * Combines [Observable.combineLatest] of [Iterable] collection of [Observable] into [List]
 */
fun <T> Iterable<Observable<T>>.combineLatestToList(): Observable<List<T>> =
    Observable.combineLatest(this) {
        // combineLatest passes an Object array, so the cast is unchecked. Each element still comes
        // from one of the source observables.
        @Suppress("UNCHECKED_CAST")
        (it as Array<T>).toList()
    }

/**
 * Subscribes to the source right away and resubscribes on every emission of [reloadOnEmissionObservable]
 */
fun <T : Any, E : Any> Observable<T>.reloadOnEmission(
    reloadOnEmissionObservable: Observable<E>
): Observable<T> = compose { obs ->
    Observable.just(Unit).mergeWith(
        reloadOnEmissionObservable.map { }
    ).switchMap {
        // switchMap disposes the running subscription to obs before subscribing again, so only the
        // latest reload stays active.
        obs
    }
}

/**
 * Passes the first and last of the first two collected items to [mapper] and emits only non-null results
 */
fun <T : Any, R : Any> Observable<T>.scanNonNull(
    mapper: (T, T) -> R?
): Observable<R> = compose { obs ->
    obs.scan(emptyList<T>()) { collection, new -> collection + new }
        .map {
            // Only the first two accumulated items are read, so once two items have arrived every
            // later emission re-delivers the same pair to mapper. With one item, a and b are the
            // same element.
            with(it.take(2)) {
                val a: T? = firstOrNull()
                val b: T? = lastOrNull()
                if (a != null && b != null) {
                    // A null from mapper becomes an empty Optional and is dropped by the filter
                    // below, so no null reaches downstream.
                    Optional.toOptional(mapper(a, b))
                } else Optional.newEmptyInstance()
            }
        }
        .filter { it is Optional.PresentOptional }
        .map { it.value!! }
}

/**
 * Prepends the item produced by startItemBlock on every subscription.
 */
fun <T : Any> Observable<T>.startWithSingle(
    startItemBlock: () -> T
): Observable<T> = compose {
    // The start item is computed on each subscription, not when this operator is built.
    it.startWith(
        Single.defer { startItemBlock().toSingle() }.toObservable()
    )
}

/**
 * Prepends the item produced by startItemBlock on every subscription. The Maybe form allows it to
 * yield nothing.
 */
fun <T : Any> Observable<T>.startWithMaybe(
    startItemBlock: () -> T?
): Observable<T> = compose {
    // The start item is computed on each subscription, not when this operator is built.
    it.startWith(
        Maybe.defer { startItemBlock().toMaybe() }.toObservable()
    )
}

/**
 * The value as a [Result2.Success]; an error is handed to [onError] and emitted as a
 * [Result2.Failure] instead of ending the stream with it.
 */
fun <T : Any> Single<T>.materialize(onError: (Throwable) -> Unit): Observable<Result2<T>> =
    map<Result2<T>> { Result2.Success(it) }
        .onErrorReturn { error ->
            onError(error)
            Result2.Failure(error)
        }
        .toObservable()

