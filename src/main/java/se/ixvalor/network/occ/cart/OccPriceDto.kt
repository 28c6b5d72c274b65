/*
 * Carries a price as read from JSON and converts it to OccPrice, where only the numeric value is
 * required.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.OccPrice

/**
 * A price object from the OCC API.
 */
@JsonClass(generateAdapter = true)
data class OccPriceDto(
    val currencyIso: String?,
    val formattedValue: String?,
    val formattedValueWithoutTax: String?,
    val maxQuantity: Int?,
    val minQuantity: Int?,
    val priceType: String?,
    val value: Double?,
    val valueWithoutTax: Double?,
) {
    fun toDomain(): OccPrice? {
        // Every other field may stay null. A price with no value, such as one carrying only a
        // currency and formatted text, is logged and becomes null.
        if (value == null) {
            Logger.log("Missing required values in OccPriceDto: $this")
            return null
        }
        return OccPrice(
            currencyIso = currencyIso,
            formattedValue = formattedValue,
            formattedValueWithoutTax = formattedValueWithoutTax,
            maxQuantity = maxQuantity,
            minQuantity = minQuantity,
            priceType = priceType,
            value = value,
            valueWithoutTax = valueWithoutTax,
        )
    }
}
