/*
 * Card display fields that Moshi reads from JSON keys of the same names.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class ReadableProperties(
    @Json(name = "expiryDate") val expiryDate: String,
    @Json(name = "maskedPan") val maskedPan: String,
    @Json(name = "cardBrand") val cardBrand: String,
)
