package app.cache

import io.reactivex.Observable

/**
 * The load state of a value: [Loading] (possibly with a value known beforehand), [Success] with
 * the data, or [Failure] with the error (and a value to fall back on, if any).
 */
sealed class Result2<T> {

    /** The data of a [Success], or the value a [Loading] or [Failure] carries; null if none. */
    abstract val value: T?

    open val data: T? get() = value

    class Success<T>(override val data: T, val isFromCache: Boolean = false) : Result2<T>() {
        override val value: T get() = data
        override fun equals(other: Any?) = other is Success<*> && other.data == data && other.isFromCache == isFromCache
        override fun hashCode() = (data?.hashCode() ?: 0) * 31 + isFromCache.hashCode()
        override fun toString() = "Success(data=$data, isFromCache=$isFromCache)"
    }

    class Failure<T>(val error: Throwable, override val value: T? = null) : Result2<T>() {
        override fun equals(other: Any?) = other is Failure<*> && other.error == error && other.value == value
        override fun hashCode() = error.hashCode() * 31 + (value?.hashCode() ?: 0)
        override fun toString() = "Failure(error=$error, value=$value)"
    }

    class Loading<T>(override val value: T? = null) : Result2<T>() {
        override fun equals(other: Any?) = other is Loading<*> && other.value == value
        override fun hashCode() = value?.hashCode() ?: 0
        override fun toString() = "Loading(value=$value)"
    }

    val valueOrNull: T? get() = value

    fun dataOrNull(): T? = data

    /** The same state with its data or value mapped. */
    fun <R> map(mapper: (T) -> R): Result2<R> = when (this) {
        is Success -> Success(mapper(data), isFromCache)
        is Failure -> Failure(error, value?.let(mapper))
        is Loading -> Loading(value?.let(mapper))
    }
}

val Result2<*>.isLoading: Boolean
    @JvmName("isLoadingProperty") get() = this is Result2.Loading

@JvmName("isLoadingExtension")
fun Result2<*>.isLoading(): Boolean = this is Result2.Loading

fun isLoading(result: Result2<*>): Boolean = result is Result2.Loading

val Result2<*>.isSuccess: Boolean
    @JvmName("isSuccessProperty") get() = this is Result2.Success

@JvmName("isSuccessExtension")
fun Result2<*>.isSuccess(): Boolean = this is Result2.Success

fun isSuccess(result: Result2<*>): Boolean = result is Result2.Success

val Result2<*>.isFailure: Boolean
    @JvmName("isFailureProperty") get() = this is Result2.Failure

@JvmName("isFailureExtension")
fun Result2<*>.isFailure(): Boolean = this is Result2.Failure

fun isFailure(result: Result2<*>): Boolean = result is Result2.Failure

val Result2<*>.isError: Boolean
    @JvmName("isErrorProperty") get() = this is Result2.Failure

@JvmName("isErrorExtension")
fun Result2<*>.isError(): Boolean = this is Result2.Failure

/** A failure becomes a success holding [default]; other states pass unchanged. */
fun <T> Result2<T>.orDefault(default: T): Result2<T> =
    if (this is Result2.Failure) Result2.Success(default) else this

/** The same state as a new instance of the same kind. */
fun <T> Result2<T>.copyResult(): Result2<T> = when (this) {
    is Result2.Success -> Result2.Success(data, isFromCache)
    is Result2.Failure -> Result2.Failure(error, value)
    is Result2.Loading -> Result2.Loading(value)
}

/** Emits the data of each [Result2.Success]; other states are dropped. */
fun <T : Any> Observable<out Result2<T>>.filterLoaded(): Observable<T> =
    filter { it is Result2.Success }.map { (it as Result2.Success<T>).data }

/** Emits the data of each [Result2.Success], ends with the error of a [Result2.Failure] and skips loading. */
fun <T : Any> Observable<out Result2<T>>.unwrapResult(): Observable<T> =
    filter { it !is Result2.Loading }.map {
        when (it) {
            is Result2.Success -> it.data
            is Result2.Failure -> throw it.error
            is Result2.Loading -> throw IllegalStateException()
        }
    }

/** Narrows a result whose data may be null: a [Result2.Success] without data counts as still loading. */
fun <T : Any> Result2<T?>.dropLoading(): Result2<T> = when (this) {
    is Result2.Success -> data?.let { Result2.Success(it, isFromCache) } ?: Result2.Loading()
    is Result2.Failure -> Result2.Failure(error, value)
    is Result2.Loading -> Result2.Loading(value)
}
