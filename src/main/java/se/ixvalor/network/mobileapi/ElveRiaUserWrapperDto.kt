/*
 * Three non-null strings; the generated Moshi adapter rejects JSON where any is missing or null.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElveRiaUserWrapperDto(
    val socialSecurityNumber: String,
    val mmkId: String,
    val zipCode: String
)
