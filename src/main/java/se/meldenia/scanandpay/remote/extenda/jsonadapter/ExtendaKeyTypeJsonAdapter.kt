/*
 * Reads and writes ExtendaKeyType as its enum ordinal for Moshi.
 */
package se.meldenia.scanandpay.remote.extenda.jsonadapter

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import se.meldenia.scanandpay.remote.extenda.service.ExtendaKeyType

class ExtendaKeyTypeJsonAdapter {

    @FromJson
    fun fromJson(extendaKeyType: Int): ExtendaKeyType {
        // The wire value is the constant's declaration position, so reordering or inserting
        // constants changes what every number means.
        ExtendaKeyType.values().firstOrNull { it.ordinal == extendaKeyType }
            ?.let { return it }

        throw JsonParseException(
            "Could not find matching ExtendaKeyTypeEnum enum: $extendaKeyType"
        )
    }

    @ToJson
    fun toJson(extendaKeyType: ExtendaKeyType): Int? {
        // Always returns a number, despite the nullable return type.
        return extendaKeyType.ordinal
    }
}
