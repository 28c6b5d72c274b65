/*
 * Holds a numeric status and a list of possibly null error strings.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalUserStatusDto(
    val Status: Int?,
    val Errors: List<String?>?
)
