/*
 * Holds a voucher as read from JSON with every field nullable, and maps it to the app's Voucher
 * model, dropping it when code is absent.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.Voucher
import formatting.formatValue
import logging.Logger
import com.squareup.moshi.JsonClass
import se.ixvalor.network.occ.cart.OccPriceDto

@JsonClass(generateAdapter = true)
data class OccVoucherDto(
    val code: String?,
    val compensationVoucher: Boolean?,
    val freeShipping: Boolean?,
    val name: String?,
    val notAppliedHint: String?,
    val description: String?,
    val externalReason: String?,
    val appliedValue: OccPriceDto?,
    val value: Double?,
    val valueFormatted: String?,
    val valueString: String?,
    val voucherCode: String?,
) {
    /**
     * Returns null after logging the whole DTO when code is null; otherwise code is smart-cast to
     * non-null for Voucher. appliedValue is converted only when present and valueFormatted passes
     * through unchanged. valueString is sent through formatValue, which is called even when
     * valueString is null.
     */
    fun toVoucher(): Voucher? {
        if (code == null) {
            Logger.warn("Missing required fields in OccVoucherDto: ${this}")
            return null
        }

        return Voucher(
            code = code,
            compensationVoucher = compensationVoucher,
            freeShipping = freeShipping,
            name = name,
            notAppliedHint = notAppliedHint,
            description = description,
            externalReason = externalReason,
            appliedValue = appliedValue?.toDomain(),
            value = value,
            // The two value texts: the formatted valueFormatted and the raw valueString.
            valueFormatted = valueFormatted,
            valueString = valueString.formatValue(),
            voucherCode = voucherCode,
        )
    }
}
