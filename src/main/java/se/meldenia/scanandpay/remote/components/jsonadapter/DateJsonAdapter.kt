/*
 * Converts Date values to and from JSON strings for Moshi through a shared second-precision
 * pattern with no zone. Both directions lock the same companion formatter, so calls from any
 * thread are serialized on it.
 */
package se.meldenia.scanandpay.remote.components.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateJsonAdapter {

    companion object {
        /**
         * Shared SimpleDateFormat instances are not thread-safe, so Rfc3339DateFormat is only
         * used while synchronized on it.
         */
        val Rfc3339DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("sv", "SE"))
        val ISO8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale("sv", "SE"))
    }

    @FromJson
    fun fromJson(date: String): Date {
        // The text is read in the formatter's default time zone, and text after the seconds, such
        // as fractions or an offset, is not consumed and so is ignored.
        return synchronized(Rfc3339DateFormat) { Rfc3339DateFormat.parse(date) } ?: Date()
    }

    @ToJson
    fun toJson(date: Date): String {
        return synchronized(Rfc3339DateFormat) { Rfc3339DateFormat.format(date) }
    }
}
