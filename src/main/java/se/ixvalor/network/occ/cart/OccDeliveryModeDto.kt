/*
 * Carries a delivery mode read from JSON, with every field nullable, and converts it into the
 * DeliveryMode model.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.DeliveryMode

@JsonClass(generateAdapter = true)
data class OccDeliveryModeDto(
    val code: String?,
    val deliveryCost: OccPriceDto?,
    val description: String?,
    val name: String?,
) {
    fun toModel(): DeliveryMode? {
        // Only a null code rejects the entry; name, description and cost may stay null.
        if (code == null ) {
            Logger.e("Missing required fields in OccDeliveryModeDto: $this")
            return null
        }

        return DeliveryMode(
            code = code,
            name = name,
            description = description,
            deliveryCost = deliveryCost?.toDomain()
        )
    }
}
