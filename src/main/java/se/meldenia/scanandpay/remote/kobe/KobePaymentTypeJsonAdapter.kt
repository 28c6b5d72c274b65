/*
 * Moshi adapter between payment type strings and the enum; fromJson scans every constant and
 * throws for any string that no constant carries.
 */
package se.meldenia.scanandpay.remote.kobe

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class KobePaymentTypeJsonAdapter {

    @FromJson
    fun fromJson(kobePaymentType: String): KobePaymentType {
        KobePaymentType.values().forEach { value ->
            if (value.jsonValue == kobePaymentType) {
                return value
            }
        }

        throw JsonParseException("Could not find matching KobePaymentType enum: $kobePaymentType")
    }

    @ToJson
    fun toJson(kobePaymentType: KobePaymentType): String {
        return kobePaymentType.jsonValue
    }
}
