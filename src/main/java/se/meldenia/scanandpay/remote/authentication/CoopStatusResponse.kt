/*
 * Moshi model for a reduced status reply with only a hint code and a status, both defaulting to
 * null.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

data class CoopStatusResponse(
        @Json(name = "hintCode")
        val hintCode: HintCode? = null,
        @Json(name = "status")
        val status: AuthenticationStatus? = null
)
