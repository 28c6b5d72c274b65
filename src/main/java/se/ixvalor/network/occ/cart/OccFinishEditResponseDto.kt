/*
 * Holds the JSON answer to finishing an edit and converts it to FinishEditResponse, keeping only
 * the first error's code.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.FinishEditResponse

@JsonClass(generateAdapter = true)
data class OccFinishEditResponseDto(
    val paymentId: String?,
    val token: String?,
    val transactionCode: String?,
    val errors: List<OccFinishEditRequestErrorDto>?
) {
    /**
     * The result is rejected only when the transaction code and the error list are both null or
     * empty; for example, transactionCode "" with errors [] gives null.
     */
    fun toModel(): FinishEditResponse? =
        if (transactionCode.isNullOrEmpty() && errors.isNullOrEmpty()) {
            Logger.e("Missing required fields in FinishEditResponseDto: $this")
            null
        } else FinishEditResponse(
            paymentId = paymentId,
            token = token,
            transactionCode = transactionCode,
            error = errors?.firstOrNull()?.toErrorCode()
        )
}
