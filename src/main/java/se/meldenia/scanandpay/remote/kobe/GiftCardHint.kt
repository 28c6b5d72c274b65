/*
 * Moshi-mapped gift card details. Only giftcardType may be null, so the other three fields must be
 * present when the JSON is parsed.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class GiftCardHint(
    @Json(name = "productCodeType") val productCodeType: String,
    @Json(name = "productCode") val productCode: String,
    @Json(name = "giftcardType") val giftcardType: String?,
    @Json(name = "directPayment") val directPayment: Boolean,
)
