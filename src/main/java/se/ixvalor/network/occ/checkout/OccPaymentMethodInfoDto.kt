/*
 * Holds the nested payment info object of a payment method and turns it into a PaymentMethodInfo,
 * giving null with a logged warning when code or name is missing, while description stays
 * optional.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass
import logging.Logger
import app.checkout.model.PaymentMethodInfo

@JsonClass(generateAdapter = true)
data class OccPaymentMethodInfoDto(
    val code: String?,
    val name: String?,
    val description: String?,
) {
    fun toDomain(): PaymentMethodInfo? {
        if (code == null || name == null) {
            Logger.log.warn("Missing required fields in OccPaymentMethodInfoDto: $this")
            return null
        }
        return PaymentMethodInfo(
            code = code,
            name = name,
            description = description,
        )
    }
}
