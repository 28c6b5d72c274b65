package app.network.converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

object ErrorConverterFactory : Converter.Factory() {

    /**
     * Closes the [ResponseBody] of a response whose expected type is [Unit].
     * */
    private fun closeBody(
        body: ResponseBody,
    ) {
        body.close()
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?,
    ): Converter<ResponseBody, Unit>? {
        // Unit responses need no parsing; the body is closed so the connection can be released.
        return if(type == Unit::class.java) {
            Converter<ResponseBody, Unit> {
                return@Converter closeBody(it)
            }
        } else {
            // Returning null lets the next converter factory handle this type.
            null
        }
    }
}
