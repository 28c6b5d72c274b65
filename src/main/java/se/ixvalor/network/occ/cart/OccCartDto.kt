package se.ixvalor.network.occ.cart

import logging.Logger
import strings.nullIfBlank
import com.squareup.moshi.JsonClass
import java.time.Instant
import occ.model.CartIdentifier
import occ.model.OccCart
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto
import se.ixvalor.network.occ.checkout.OccVoucherDto
import se.ixvalor.network.occ.order.OccTaxValueDto

@JsonClass(generateAdapter = true)
data class OccCartDto(
    val guid: String?,
    val name: String?,
    val amountMissing: OccPriceDto?,
    val appliedVouchers: List<OccVoucherDto?>?,
    val code: String?,
    val coopStore: OccStoreDto?,
    val deliveryAddress: OccAddressDto?,
    val deliveryMode: OccDeliveryModeDto?,
    val driverMessage: String?,
    val entries: List<OccCartEntryDto?>?,
    val extraAmountToBeReserved: OccPriceDto?,
    val orderDiscounts: OccPriceDto?,
    val paymentMode: String?,
    val pointOfService: OccPointOfServiceDto?,
    val postCode: String?,
    val productDiscounts: OccPriceDto?,
    val replaceAll: Boolean?,
    val subTotal: OccPriceDto?,
    val subtotalWithoutDiscount: OccPriceDto?,
    val timeWindow: OccTimeWindowDto?,
    val timeWindowExpiryTime: String?,
    val totalDiscounts: OccPriceDto?,
    val totalItems: Int?,
    val totalPrice: OccPriceDto?,
    val deliveryCost: OccPriceDto?,
    val totalPriceWithExtraAmountToReserve: OccPriceDto?,
    val totalProductPriceWithDiscounts: OccPriceDto?,
    val totalQuantity: Int?,
    val totalTaxValues: List<OccTaxValueDto?>?,
    val editTimeout: Instant?,
    val editTotalPriceDifference: OccPriceDto?,
    val editedOrderTotalPrice: OccPriceDto?,
    val editedEntries: List<OccCartEntryDto?>?,
    val editedOrderCode: String?,
) {
    // Returns null (and logs) when guid, total price or total quantity is missing.
    fun toDomain(): OccCart? {
        // This local shadows the property and holds the converted price, so a totalPrice present
        // in JSON whose conversion yields null is still reported as missing and rejects the cart.
        val totalPrice = totalPrice?.toDomain()
        // Once this check passes, Kotlin smart-casts guid, totalPrice and totalQuantity to
        // non-null, which lets them be used directly in the constructor below.
        if (guid == null ||
            totalPrice == null ||
            totalQuantity == null
        ) {
            // The log states only which required fields are missing; no other field is
            // written to the log.
            Logger.log("Missing required fields in OccCartDto: guid missing=${guid == null}, totalPrice missing=${totalPrice == null}, totalQuantity missing=${totalQuantity == null}")
            // Callers receive null rather than an exception, and no partially filled cart is ever
            // built.
            return null
        }

        // Two names change here: subtotalWithoutDiscount becomes totalPriceWithoutDiscount, and
        // totalPriceWithExtraAmountToReserve becomes totalPriceWithExtraAmountToBeReserved. For
        // each list, a null list becomes empty, and elements that are null or convert to null are
        // dropped. For example, entries [a, null, b], where b converts to null, yield only a's
        // entry. A missing name becomes "", and driverMessage passes through nullIfBlank.
        return OccCart(
            cartId = CartIdentifier(guid),
            name = name ?: "",
            code = code,
            amountMissing = amountMissing?.toDomain(),
            appliedVouchers = appliedVouchers?.mapNotNull { it?.toVoucher() } ?: emptyList(),
            coopStore = coopStore?.toStore(),
            deliveryAddress = deliveryAddress?.toModel(),
            deliveryMode = deliveryMode?.toModel(),
            driverMessage = driverMessage.nullIfBlank(),
            entries = entries?.mapNotNull { it?.toCartEntry() } ?: emptyList(),
            orderDiscounts = orderDiscounts?.toDomain(),
            paymentMode = paymentMode,
            pointOfService = pointOfService?.toDomain(),
            postCode = postCode,
            productDiscounts = productDiscounts?.toDomain(),
            replaceAll = replaceAll,
            timeWindow = timeWindow?.toDomain(),
            timeWindowExpiryTime = timeWindowExpiryTime,
            totalItems = totalItems,
            totalPrice = totalPrice,
            totalPriceWithoutDiscount = subtotalWithoutDiscount?.toDomain(),
            totalPriceWithExtraAmountToBeReserved = totalPriceWithExtraAmountToReserve?.toDomain(),
            totalProductPriceWithDiscounts = totalProductPriceWithDiscounts?.toDomain(),
            totalDiscounts = totalDiscounts?.toDomain(),
            totalQuantity = totalQuantity,
            totalTaxValues = totalTaxValues?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
            extraAmountToBeReserved = extraAmountToBeReserved?.toDomain(),
            subTotal = subTotal?.toDomain(),
            editTimeout = editTimeout,
            editTotalPriceDifference = editTotalPriceDifference?.toDomain(),
            editedOrderTotalPrice = editedOrderTotalPrice?.toDomain(),
            deliveryCost = deliveryCost?.toDomain(),
            editedEntries = editedEntries?.mapNotNull { it?.toCartEntry() } ?: emptyList(),
            editedOrderCode = editedOrderCode,
        )
    }
}
