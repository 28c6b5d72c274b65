/*
 * Parcelable token-refresh result: only accessToken is required, while ID token, refresh token,
 * expiry and type are nullable.
 */
package auth.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityServerAccessTokenRefreshResponse(
    val idToken: String?,
    val accessToken: String,
    val refreshToken: String?,
    val expiresIn: Int?,
    val tokenType: String?
) : Parcelable
