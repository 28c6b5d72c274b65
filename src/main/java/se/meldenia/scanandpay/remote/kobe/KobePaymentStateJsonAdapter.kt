/*
 * Converts the payment state between its JSON string and the enum for Moshi, which calls fromJson
 * when reading and toJson when writing.
 */
package se.meldenia.scanandpay.remote.kobe

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class KobePaymentStateJsonAdapter {

    @FromJson
    fun fromJson(kobePaymentState: String): KobePaymentState {
        // Matching is exact and case-sensitive: "COMPLETED" maps to COMPLETED, but "completed"
        // matches nothing and falls through.
        KobePaymentState.values().forEach { value ->
            if (value.jsonValue == kobePaymentState) {
                return value
            }
        }

        throw JsonParseException("Could not find matching KobePaymentState enum: $kobePaymentState")
    }

    @ToJson
    fun toJson(kobePaymentState: KobePaymentState): String {
        return kobePaymentState.jsonValue
    }
}
