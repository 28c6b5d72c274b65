/*
 * Maps ExtendaPaymentStatus constants to and from their jsonValue strings for Moshi, and fails the
 * parse on an unknown value.
 */
package se.meldenia.scanandpay.remote.components.jsonadapter

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatus

class ExtendaPaymentStatusJsonAdapter {

    @FromJson
    fun fromJson(extendaPaymentStatus: String): ExtendaPaymentStatus {
        // A linear, case-sensitive search over all constants; the first constant whose jsonValue
        // equals the input wins.
        ExtendaPaymentStatus.values().firstOrNull { it.jsonValue == extendaPaymentStatus }
            ?.let { return it }

        // Reached only when no constant matched.
        throw JsonParseException(
            "Could not find matching ExtendaPaymentStatus enum: $extendaPaymentStatus"
        )
    }

    @ToJson
    fun toJson(extendaPaymentStatus: ExtendaPaymentStatus): String {
        return extendaPaymentStatus.jsonValue
    }
}
