package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonClass
import java.time.Instant
import logging.Logger
import app.order.Order2
import se.ixvalor.network.occ.cart.OccCartEntryDto
import se.ixvalor.network.occ.cart.OccDeliveryModeDto
import se.ixvalor.network.occ.cart.OccPointOfServiceDto
import se.ixvalor.network.occ.cart.OccPriceDto
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto
import se.ixvalor.network.occ.checkout.OccVoucherDto

@JsonClass(generateAdapter = true)
data class OccOrderDto(
    val guid: String?,
    val code: String?,
    val entries: List<OccCartEntryDto?>?,
    val deliveryAddress: OccAddressDto?,
    val timeWindow: OccTimeWindowDto?,
    val paymentMode: String?,
    val deliveryMode: OccDeliveryModeDto?,
    val deliveryCost: OccPriceDto?,
    val subTotal: OccPriceDto?,
    val subtotalWithoutDiscount: OccPriceDto?,
    val extraAmountToBeReserved: OccPriceDto?,
    val totalPriceWithExtraAmountToReserve: OccPriceDto?,
    val totalProductPriceWithDiscounts: OccPriceDto?,
    val totalPriceWithTax: OccPriceDto?,
    val pointOfService: OccPointOfServiceDto?,
    val totalDiscounts: OccPriceDto?,
    val totalPrice: OccPriceDto?,
    val productDiscounts: OccPriceDto?,
    val appliedVouchers: List<OccVoucherDto?>?,
    val status: String?,
    val editable: Boolean?,
    val statusDisplay: String?,
    val subPaymentInfo: String?,
    val editedOrderCode: String?,
    val cancellable: Boolean?,
    val created: Instant?, // Timestamp of creation
    val totalTaxValues: List<OccTaxValueDto?>?,
) {
    fun toDomain(): Order2? {
        // Only guid and code are mandatory; if either is missing, the whole order is logged and
        // rejected, while any other missing field becomes null or an empty list.
        if (guid == null || code == null) {
            // Require code and guid values
            Logger.log("Required values were null in OccOrderDto: $this")
            // Callers receive null rather than an exception, so they must handle a dropped order.
            return null
        }

        // Arguments are positional, so their order must match Order2's constructor; note that code
        // precedes guid here.
        return Order2(
            code,
            guid,
            entries?.map { it?.toCartEntry() }?.filterNotNull() ?: emptyList(),
            deliveryAddress?.toModel(),
            deliveryMode?.toModel(),
            paymentMode,
            subPaymentInfo,
            editedOrderCode,
            created,

            subTotal?.toDomain(),
            subtotalWithoutDiscount?.toDomain(),
            deliveryCost?.toDomain(),
            totalPrice?.toDomain(),
            totalPriceWithTax?.toDomain(),
            totalPriceWithExtraAmountToReserve?.toDomain(),
            totalProductPriceWithDiscounts?.toDomain(),
            totalTaxValues?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
            totalDiscounts?.toDomain(),
            pointOfService?.toDomain(),
            productDiscounts?.toDomain(),
            appliedVouchers?.mapNotNull { it?.toVoucher() } ?: emptyList(),

            editable,
            extraAmountToBeReserved?.toDomain(),
            timeWindow?.toDomain(),
            status,
            statusDisplay,
            cancellable
        )
    }
}
