package app.retry

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * A null receiver becomes an empty Maybe, so a missing value completes without emitting.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

/** A Single of the receiver, or null when the receiver is null. */
fun <T : Any> T?.toSingleOrNull(): Single<T>? = this?.let { Single.just(it) }
