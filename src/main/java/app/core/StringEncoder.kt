package app.core

import android.util.Base64

/**
 * Encodes a text value for a marketing link's query parameters (MarketingUrlBuilder); the result
 * is URL-encoded by the caller.
 */
object StringEncoder {

    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
