/*
 * Moshi model for an authentication status reply that can carry a status, a hint code and a
 * reason, along with token and expiry fields.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

/**
 * Every field is nullable and has a default: null for the enums, an empty string for text and -1
 * for expiry counts.
 */
data class CoopAuthenticationStatusResponse(
        @Json(name = "hintCode")
        val hintCode: HintCode? = null,
        @Json(name = "status")
        val status: AuthenticationStatus? = null,
        @Json(name = "reason")
        val reason: String? = "",
        @Json(name = "refresh_token")
        val refreshToken: String? = "",
        @Json(name = "refresh_expires_in")
        val refreshExpiresIn: Int? = -1,
        @Json(name = "id_token")
        val idToken: String? = "",
        @Json(name = "access_token")
        val accessToken: String? = "",
        @Json(name = "expires_in")
        val expiresIn: Int? = -1
)
