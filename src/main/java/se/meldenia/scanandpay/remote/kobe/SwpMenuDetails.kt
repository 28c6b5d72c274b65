/*
 * Moshi-mapped checkout details; viewCheckout is non-null, and paymentReference may be null.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class SwpMenuDetails(
    @Json(name = "viewCheckout")
    val viewCheckout: String,
    @Json(name = "paymentReference")
    val paymentReference: String?,
)
