/*
 * Moshi model for an authentication order reply, holding an autostart token and an order
 * reference.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

data class CoopAuthenticationOrderResponse(
        @Json(name = "autostarttoken")
        val autostarttoken: String,
        @Json(name = "orderRef")
        val orderRef: String
)
