/*
 * Moshi-mapped menu hint carrying URLs and a user agent; only termsOfServiceUrl is nullable, and
 * hostUrls holds a list of strings.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class SwpMenuHint(
    @Json(name = "cancelUrl")
    val cancelUrl: String,
    @Json(name = "completeUrl")
    val completeUrl: String,
    @Json(name = "paymentUrl")
    val paymentUrl: String,
    @Json(name = "userAgent")
    val userAgent: String,
    @Json(name = "hostUrls")
    val hostUrls: List<String>,
    @Json(name = "termsOfServiceUrl")
    val termsOfServiceUrl: String?,
)
