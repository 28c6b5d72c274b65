package se.meldenia.scanandpay.remote.components.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GiftCardDateJsonAdapter {

    /**
     * Date only, without a time of day; the formatter is per adapter instance and not thread-safe.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("sv", "SE"))

    @FromJson
    fun fromJson(date: String): Date {
        // Parsing reads the date in the default time zone, so the resulting Date is local
        // midnight.
        return dateFormat.parse(date) ?: Date()
    }

    @ToJson
    fun toJson(date: Date): String {
        return dateFormat.format(date)
    }
}
