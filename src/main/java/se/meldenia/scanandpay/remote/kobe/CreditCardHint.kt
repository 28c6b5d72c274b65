/*
 * Moshi-mapped redirect URLs, user agent and allowed host URLs for a card payment; every field may
 * be absent from the JSON.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class CreditCardHint(
    @Json(name = "cancelUrl") val cancelUrl: String?,
    @Json(name = "completeUrl") val completeUrl: String?,
    @Json(name = "paymentUrl") val paymentUrl: String?,
    @Json(name = "userAgent") val userAgent: String?,
    @Json(name = "hostUrls") val hostUrls: List<String>?
)
