/*
 * Maps an error entry's type text to FinishEditError; only the exact text
 * PaymentUpdateNotAllowedError is recognised, and null or any other text gives OTHER.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import occ.model.FinishEditError

@JsonClass(generateAdapter = true)
data class OccFinishEditRequestErrorDto(
    val type: String?,
) {
    fun toErrorCode(): FinishEditError = when (type) {
        "PaymentUpdateNotAllowedError" -> FinishEditError.PAYMENT_UPDATE_NOT_ALLOWED_ERROR
        else -> FinishEditError.OTHER
    }
}
