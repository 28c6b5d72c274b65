/*
 * A request body with the email address, serialised by a generated Moshi adapter.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgottenPasswordRequest(
    val email: String
)
