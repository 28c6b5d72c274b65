package se.meldenia.scanandpay.remote.authentication

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Custom HintCode adapter because default behavior of Moshi generated enums is to match the jsonValue
 * with the enum value. We don't want that since the jsonValue is in camelCase and the enum value is
 * ALL_CAPS_SNAKE_CASE.
 */
class HintCodeJsonAdapter {
    @FromJson
    fun fromJson(code: String): HintCode {
        // Linear search over five values; an unknown or differently cased string yields null.
        val hintCode = HintCode.values().firstOrNull { it.jsonValue == code }
        // An unmatched code fails the whole parse rather than mapping to a default.
        return hintCode ?: throw JsonParseException(
                "Could not find matching HintCode enum: $code"
        )
    }

    @ToJson
    fun toJson(hintCode: HintCode): String {
        // Writes the camelCase API string, so a round trip gives back the same value.
        return hintCode.jsonValue
    }
}
