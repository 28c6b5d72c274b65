/*
 * Models one payment returned by the service; status and paymentState decode through their string
 * adapters, while details and both tokens may be null.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class KobePaymentResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: KobePaymentStatus,
    @Json(name = "paymentState")
    val paymentState: KobePaymentState,
    @Json(name = "details")
    val details: KobePaymentDetails?,
    @Json(name = "paymentToken")
    val paymentToken: PaymentToken?,
    @Json(name = "recurToken")
    val recurToken: String?
)
