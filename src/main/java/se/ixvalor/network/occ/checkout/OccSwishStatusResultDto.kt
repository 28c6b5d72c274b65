/*
 * Carries the Swish payment status response and converts it to SwishStatusResult. Only status is
 * required; a missing orderCode becomes an empty string, and url may stay null.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass
import logging.Logger
import app.checkout.model.SwishStatusResult

@JsonClass(generateAdapter = true)
data class OccSwishStatusResultDto(
    val orderCode: String?,
    val status: String?,
    val url: String?,
) {
    fun toDomain(): SwishStatusResult? {
        // The local copy is what the null check narrows, so status is passed on as non-null.
        val status = status
        if (status == null) {
            Logger.log.info("Missing required fields in OccSwishStatusResultDto: $this")
            return null
        } else {
            Logger.log.info("GOT SWISH STATUS $status: $this")
        }
        return SwishStatusResult(
            orderCode = orderCode ?: "",
            status = status,
            url = url,
        )
    }
}
