/*
 * Holds one cart line as read from JSON and converts it into the app's CartEntry, or into a
 * CartEntryRemoval keyed by its entry number. It returns null rather than a partial model when
 * required data is missing.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.CartEntry
import occ.model.CartEntryRemoval
import occ.model.CartItemIdentifier

@JsonClass(generateAdapter = true)
data class OccCartEntryDto(
    val entryNumber: Int?,
    val basePrice: OccPriceDto?,
    val appliedPromotions: List<AppliedProductPromotionDto>?,
    val product: OccCartProductDto?,
    val quantity: Int?,
    val replace: Boolean?,
    val totalPrice: OccPriceDto?,
    val variance: OccVarianceDto?,
) {
    fun toCartEntry(): CartEntry? {
        val cartProduct = this.product?.toDomain()
        val cartPrice = this.totalPrice?.toDomain()
        val cartQuantity = this.quantity
        val id = this.entryNumber
        // entryNumber, a mapped product, quantity and a mapped totalPrice are required; basePrice
        // and variance may be null.
        if (id != null && cartProduct != null && cartQuantity != null && cartPrice != null) {
            val basePrice = this.basePrice
            val variance = this.variance
            val cartBasePrice = basePrice?.toDomain()
            // Stays null when the first promotion or its type is missing
            val itemConfirmationPromotion =
                this.appliedPromotions?.getOrNull(0)?.promotion?.promotionType?.let { it == "MULTIBUY" }
            return CartEntry(
                basePrice = cartBasePrice,
                cartItemId = CartItemIdentifier.CartItemId(id),
                cartProduct = cartProduct,
                quantity = cartQuantity,
                replace = this.replace,
                total = cartPrice,
                variance = variance?.toModel(),
                multiBuyPromotionApplied = itemConfirmationPromotion
            )
        } else {
            Logger.log("Missing required fields in OccCartEntryDto: " + this)
            return null
        }

    }

    fun toCartItem(): CartEntryRemoval? {
        val id = this.entryNumber
        // Needs only entryNumber. With entryNumber 5 and no product, it still returns a removal
        // for id 5 carrying a null entry, and toCartEntry logs once.
        return if (id == null) null else CartEntryRemoval(
            CartItemIdentifier.CartItemId(id),
            toCartEntry()
        )

    }
}
