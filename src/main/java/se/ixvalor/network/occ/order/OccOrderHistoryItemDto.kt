/*
 * Carries one order summary from the order history response and converts it into the app's
 * OrderHistoryItem, dropping items that lack an identity or a total. Moshi fills the nullable
 * fields from JSON. toModel then checks the required values and converts the nested price,
 * delivery mode and time window DTOs.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonClass

import app.order.OrderHistoryItem

import logging.Logger

import java.time.Instant

import se.ixvalor.network.occ.cart.OccDeliveryModeDto
import se.ixvalor.network.occ.cart.OccPriceDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto

@JsonClass(generateAdapter = true)
data class OccOrderHistoryItemDto(
        val guid: String?,
        val code: String?,
        val editable: Boolean?,
        val actualDeliveryDate: Instant?,
        val placed: Instant?,
        val status: String?,
        val statusDisplay: String?,
        val total: OccPriceDto?,
        val totalPriceWithExtraAmountToReserve: OccPriceDto?,
        val deliveryMode: OccDeliveryModeDto?,
        val deliveryWindow: OccTimeWindowDto?
){
        /**
         * Returns null instead of throwing when guid, code or the converted total is missing, and
         * logs the whole DTO through its data-class toString. For example, an item with a code and
         * a total but no guid yields one warning and null. Past the check, guid and code are
         * smart-cast to non-null, while every other field may stay null.
         */
        fun toModel(): OrderHistoryItem? {
                //Log any missing parts, that should never be null in our API.
                val total = total?.toDomain()
                if (guid == null || code == null || total == null) {
                        Logger.warn("Required values were null in OccOrderHistoryItem: $this")
                        return null
                }
                return OrderHistoryItem(
                        code = code,
                        guid = guid,
                        placed = placed,
                        editable = editable,
                        actualDeliveryDate = actualDeliveryDate,
                        status = status,
                        statusDisplay = statusDisplay,
                        total = total,
                        totalPriceWithExtraAmountToReserve = totalPriceWithExtraAmountToReserve?.toDomain(),
                        deliveryMode = deliveryMode?.toModel(),
                        deliveryWindow = deliveryWindow?.toDomain()
                )
        }
}
