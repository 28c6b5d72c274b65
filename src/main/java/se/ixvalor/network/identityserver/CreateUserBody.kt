/*
 * Request body for creating a user account, with all four fields required.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserBody(
    val email: String,
    val password: String,
    val isCompany: Boolean,
    val acceptNewsLetter: Boolean
)
