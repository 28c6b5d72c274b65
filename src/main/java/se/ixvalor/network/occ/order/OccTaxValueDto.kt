/*
 * Holds a tax entry read from JSON and converts it to OccTaxValue, where a null appliedValue stays
 * null and value passes through unchanged.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonClass
import app.order.OccTaxValue
import se.ixvalor.network.occ.cart.OccPriceDto

@JsonClass(generateAdapter = true)
data class OccTaxValueDto(
    val appliedValue: OccPriceDto?,
    val value: Double?
) {

    fun toDomainModel(): OccTaxValue {
        return OccTaxValue(
            appliedValue = appliedValue?.toDomain(),
            value = value
        )
    }
}
