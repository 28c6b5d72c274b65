/*
 * Moshi model for a completed Google sign-in reply with a required refresh token and ID token.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

data class GoogleAuthenticationCompleteResponse(
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "idToken") val idToken: String,
)
