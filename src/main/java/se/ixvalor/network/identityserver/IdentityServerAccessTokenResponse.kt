/*
 * Holds the access token reply, decoded from snake_case JSON with every field nullable, and offers
 * two mappings into auth.identity.IdentityServerAccessTokenResponse. toModel needs both the access
 * token and the refresh token, while toModelWithDefaultRefreshToken needs only the access token.
 * Either mapping logs which tokens were present and returns null when its requirement fails.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import logging.Logger

@JsonClass(generateAdapter = true)
data class IdentityServerAccessTokenResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Int?,
    @Json(name = "token_type") val tokenType: String?
) {
    fun toModel(): auth.identity.IdentityServerAccessTokenResponse? {
        if (accessToken == null || refreshToken == null) {
            // Token values are left out of the message so they never reach the log.
            Logger.log("Missing required fields in IdentityServerAccessTokenResponse: " +
                "hasAccessToken=${accessToken != null}, hasRefreshToken=${refreshToken != null}")
            return null
        }

        return auth.identity.IdentityServerAccessTokenResponse(
            accessToken,
            refreshToken,
            expiresIn,
            tokenType
        )
    }

    /**
     * Accepts a reply that lacks refresh_token: with accessToken set and refreshToken null, the
     * model gets the empty string from orEmpty.
     */
    fun toModelWithDefaultRefreshToken(): auth.identity.IdentityServerAccessTokenResponse? {
        if (accessToken == null) {
            Logger.log("Missing required fields in IdentityServerAccessTokenResponse: " +
                "hasAccessToken=false, hasRefreshToken=${refreshToken != null}")
            return null
        }

        return auth.identity.IdentityServerAccessTokenResponse(
            accessToken,
            refreshToken.orEmpty(),
            expiresIn,
            tokenType
        )
    }
}
