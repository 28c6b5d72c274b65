/*
 * Holds the create-user reply with every field nullable, and copies it one to one into
 * auth.identity.CreateUserResult.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserResult(
    val status: Int?,
    val statusDescription: String?,
    val userId: String?
) {
    fun toDomainModel(): auth.identity.CreateUserResult {
        return auth.identity.CreateUserResult(status, statusDescription, userId)
    }
}
