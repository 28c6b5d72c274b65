package se.meldenia.scanandpay.remote.components.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GiftCardDateJsonAdapter {

    /**
     * Date only, without a time of day; the formatter is per adapter instance and not thread-safe,
     * so it is only used while synchronized on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("sv", "SE"))

    @FromJson
    fun fromJson(date: String): Date {
        // Parsing reads the date in the default time zone, so the resulting Date is local
        // midnight.
        return synchronized(dateFormat) { dateFormat.parse(date) } ?: Date()
    }

    @ToJson
    fun toJson(date: Date): String {
        return synchronized(dateFormat) { dateFormat.format(date) }
    }
}
