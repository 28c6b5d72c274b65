/*
 * Parcelable token result requiring both access and refresh tokens; expiry and type may be null.
 */
package auth.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityServerAccessTokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int?,
    val tokenType: String?
) : Parcelable
