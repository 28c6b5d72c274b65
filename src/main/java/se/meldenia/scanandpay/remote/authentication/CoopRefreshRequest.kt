/*
 * Refresh request body whose grant type defaults to refresh_token.
 */
package se.meldenia.scanandpay.remote.authentication

data class CoopRefreshRequest(
        val grantType: String = "refresh_token",
        val refreshToken: String,
        val clientId: String
)
