/*
 * Nullable status and error list from a JSON reply; toString uses the capitalised JSON key names.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EcommerceAddRegistrationNumberResultDto(
    val status: String?,
    val errors: List<String>?
) {
    override fun toString(): String {
        return "EcommerceAddRegistrationNumberResultDto(Status=$status, Errors=$errors)"
    }
}
