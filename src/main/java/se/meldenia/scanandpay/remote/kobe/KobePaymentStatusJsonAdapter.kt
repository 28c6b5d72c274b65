/*
 * Moshi adapter mapping payment status strings to the enum and back, so toJson(fromJson(s))
 * returns s for each known value.
 */
package se.meldenia.scanandpay.remote.kobe

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class KobePaymentStatusJsonAdapter {

    @FromJson
    fun fromJson(kobePaymentStatus: String): KobePaymentStatus {
        KobePaymentStatus.values().forEach { value ->
            if (value.jsonValue == kobePaymentStatus) {
                return value
            }
        }

        // Reached only when no constant matched, so an unknown status aborts decoding of the
        // response.
        throw JsonParseException("Could not find matching KobePaymentStatus enum: $kobePaymentStatus")
    }

    @ToJson
    fun toJson(kobePaymentStatus: KobePaymentStatus): String {
        return kobePaymentStatus.jsonValue
    }
}
