/*
 * Wraps whichever response body converter comes after this factory, so that a body reporting zero
 * length converts to null instead of reaching that converter.
 */
package app.network.converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

object ResponseConverterFactory : Converter.Factory() {

    private fun convertNonEmptyBody(
        converter: Converter<ResponseBody, Any?>,
        body: ResponseBody,
    ): Any? {
        // Only a length of exactly 0 is skipped; -1 for an unknown length still goes to the
        // converter.
        return if (body.contentLength() != 0L) converter.convert(body) else null
    }

    /**
     * Delegates to the next converter, but yields null for an empty [ResponseBody].
     * */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val converter: Converter<ResponseBody, Any?> =
            retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> {
            return@Converter convertNonEmptyBody(converter, it)
        }
    }
}
