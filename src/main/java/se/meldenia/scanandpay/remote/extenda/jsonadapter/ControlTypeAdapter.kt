/*
 * Maps the integer control type in JSON to ControlType constants and back for Moshi.
 */
package se.meldenia.scanandpay.remote.extenda.jsonadapter

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType

class ControlTypeAdapter {

    @FromJson
    fun fromJson(controlType: Int): ControlType {
        // Only 0, 1 and 2 are accepted; any other integer fails the parse.
        return when (controlType) {
            0 -> ControlType.NONE
            1 -> ControlType.RESCAN
            2 -> ControlType.AGE
            else -> throw JsonParseException("Could not find matching ControlType enum: $controlType")
        }
    }

    @ToJson
    fun toJson(controlType: ControlType): Int {
        // A round trip holds only while each constant's value matches the number read above.
        return controlType.value
    }
}
