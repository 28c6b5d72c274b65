/*
 * One cart validation failure: a required error code and an optional message.
 */
package se.ixvalor.network.validation

import app.cart.validation.ValidationErrorCode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationError(
    val errorCode: ValidationErrorCode,
    val errorMessage: String?
)
