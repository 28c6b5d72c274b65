/*
 * Holds either a success value or an error whose throwable may be null.
 */
package app.cache

sealed class Result3<T> {
	data class Success<T>(val data: T): Result3<T>()
	data class Error<T>(val exception: Throwable?): Result3<T>()

	fun getOrNull(): T? {
		return if (this is Success) data else null
	}
}
