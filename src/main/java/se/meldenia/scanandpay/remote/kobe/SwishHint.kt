/*
 * Moshi-mapped Swish payment hint; all five fields are nullable, so callers must handle any of
 * them being null.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class SwishHint(
    @Json(name = "cancelUrl")
    val cancelUrl: String?,
    @Json(name = "completeUrl")
    val completeUrl: String?,
    @Json(name = "directPayment")
    val directPayment: Boolean?,
    @Json(name = "msisdn")
    val msisdn: String?,
    @Json(name = "userAgent")
    val userAgent: String?,
)
