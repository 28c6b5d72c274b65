/*
 * Wire model for the anonymous token reply; toToken turns it into the auth layer's type.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import auth.identity.IdentityServerAnonymousTokenResponse
import logging.Logger

@JsonClass(generateAdapter = true)
data class IdentityServerAnonynousTokenResponse(
  @Json(name = "access_token") val accessToken: String?,
  @Json(name = "expires_in") val expiresIn: Int?,
  @Json(name = "token_type") val tokenType: String?,
) {
  /**
   * Only accessToken is required. When it is null the reply is logged and null is returned, while
   * a null expiresIn or tokenType is passed on as it is.
   */
  fun toToken(): IdentityServerAnonymousTokenResponse? {
    return if (accessToken == null) {
      Logger.instance.log("Missing required fields in IdentityServerAnonymousTokenResponse: $this")
      null
    } else {
      IdentityServerAnonymousTokenResponse(
        accessToken = accessToken,
        expiresIn = expiresIn,
        tokenType = tokenType,
      )
    }
  }
}
