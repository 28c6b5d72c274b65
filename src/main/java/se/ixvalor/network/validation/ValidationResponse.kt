/*
 * Cart validation result; missing fields default to no errors and false.
 */
package se.ixvalor.network.validation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationResponse(
    val errors: List<ValidationError> = emptyList(),
    val success: Boolean = false
)
