/*
 * Turns LocalDate, LocalDateTime and LocalTime values into strings for Retrofit request
 * parameters, reusing the JSON adapters' formatters so both forms agree.
 */
package app.network.converters

import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import retrofit2.Converter
import retrofit2.Retrofit

object DateConverterFactory : Converter.Factory() {

    private fun formatLocalDate(t: LocalDate): String {
        return t.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    private fun formatLocalDateTime(t: LocalDateTime): String {
        return t.format(JavaTimeAdapterFactory.dateTimeFormatter)
    }

    private fun formatLocalTime(t: LocalTime): String {
        return t.format(JavaTimeAdapterFactory.timeFormatter)
    }

    override fun stringConverter(
        type: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?,
    ): Converter<*, String>? {
        // Matches the exact class, and any other type returns null so later factories can handle
        // it. A time of 9:05 becomes "09:05", and seconds are dropped from both time forms.
        return when (type) {
            LocalDate::class.java -> Converter<LocalDate, String> { formatLocalDate(it) }
            LocalDateTime::class.java -> Converter<LocalDateTime, String> { formatLocalDateTime(it) }
            LocalTime::class.java -> Converter<LocalTime, String> { formatLocalTime(it) }
            else -> null
        }
    }
}
