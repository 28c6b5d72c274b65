package se.meldenia.scanandpay.remote.components.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateJsonAdapter {

    companion object {
        /**
         * Shared SimpleDateFormat instances are not thread-safe, so concurrent parsing or
         * formatting through this companion can interfere.
         */
        val Rfc3339DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("sv", "SE"))
        val ISO8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale("sv", "SE"))
    }

    @FromJson
    fun fromJson(date: String): Date {
        // Seconds are required; a value without them throws rather than falling back to the
        // current time.
        return Rfc3339DateFormat.parse(date) ?: Date()
    }

    @ToJson
    fun toJson(date: Date): String {
        return Rfc3339DateFormat.format(date)
    }
}
