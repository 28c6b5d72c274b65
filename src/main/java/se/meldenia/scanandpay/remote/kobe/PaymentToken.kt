/*
 * Describes a payment token by its id, a readable form and its readable properties, all three
 * non-null.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class PaymentToken(
    @Json(name = "id")
    val id: String,
    @Json(name = "readable")
    val readable: String,
    @Json(name = "readableProperties")
    val readableProperties: ReadableProperties
)
