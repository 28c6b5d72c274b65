/*
 * Parcelable access-token result with no refresh token; expiry and type are optional.
 */
package auth.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityServerAnonymousTokenResponse(
    val accessToken: String,
    val expiresIn: Int?,
    val tokenType: String?
) : Parcelable
