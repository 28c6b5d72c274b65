/*
 * Holds the token refresh reply, decoded from JSON with snake_case keys and with all fields
 * nullable, and maps it into auth.identity.IdentityServerAccessTokenRefreshResponse. Only
 * accessToken is required for the mapping. A reply without it is logged and gives null, so callers
 * must handle a null result.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import logging.Logger

@JsonClass(generateAdapter = true)
data class IdentityServerAccessTokenRefreshResponse(
    @Json(name = "id_token") val idToken: String?,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Int?,
    @Json(name = "token_type") val tokenType: String?
) {
    fun toTokenModel(): auth.identity.IdentityServerAccessTokenRefreshResponse? {
        if (accessToken == null) {
            // Token values are left out of the message so they never reach the log.
            Logger.log("Missing required fields in IdentityServerAccessTokenRefreshResponse: " +
                "hasAccessToken=false, hasIdToken=${idToken != null}, hasRefreshToken=${refreshToken != null}")
            return null
        }

        // idToken, refreshToken, expiresIn and tokenType pass through as they are, null included.
        return auth.identity.IdentityServerAccessTokenRefreshResponse(
            idToken,
            accessToken,
            refreshToken,
            expiresIn,
            tokenType
        )
    }
}
