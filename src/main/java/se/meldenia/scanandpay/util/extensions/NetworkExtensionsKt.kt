/*
 * Adapts Retrofit RxJava Singles so that an HTTP error with status 400 or above becomes a
 * successful value, by parsing the error body as JSON with the shared Moshi instance. All other
 * errors pass through unchanged. A separate helper maps DTOs to domain objects through asDomain.
 */
package se.meldenia.scanandpay.util.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import retrofit2.HttpException
import se.meldenia.scanandpay.remote.components.DomainMappable

val moshi: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * T is the concrete error-body class to parse, emitted as the wider R. A missing body, or a JSON
 * null, becomes IllegalStateException.
 */
inline fun <reified T : R, R : Any> Single<out R>.mapError(): Single<R> {
    return map { it }.onErrorResumeNext { error ->
        if (error is HttpException && error.code() >= 400) {
            val body = mapErrorBody(error = error, type = T::class.java)

            if (body != null)
                Single.just(body)
            else
                Single.error(IllegalStateException("Mapping http body failed!"))
        } else {
            Single.error(error)
        }
    }
}

@Throws(IOException::class)
fun <T> mapErrorBody(error: HttpException, type: Class<T>): T? {
    val errorBody = error.response()?.errorBody()
    // An empty response or a missing error body gives null. Malformed JSON throws from fromJson.
    return errorBody?.let { moshi.adapter(type).fromJson(errorBody.string()) }
}

fun <T, R : Any> Single<T>.mapToDomain(): Single<R> where T : DomainMappable<R> {
    return map { it.asDomain() }
}
