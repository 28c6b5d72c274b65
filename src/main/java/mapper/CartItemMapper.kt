package mapper

import app.commerce.model.AddToCartEventData
import app.commerce.model.CartItemEventData
import app.commerce.model.EntityEventData
import app.commerce.model.RemoveFromCartEventData
import occ.model.CartEntry
import se.ixvalor.network.search.AddToCartEvent
import se.ixvalor.network.search.CartItem
import se.ixvalor.network.search.Entity
import se.ixvalor.network.search.RemoveFromCartEvent

/**
 * Turns cart entries and the app's cart events into the items and events that the
 * personalization API takes.
 */
object CartItemMapper {

    /** A cart entry as a purchased item: product code, quantity and unit price. */
    fun toCartItem(entry: CartEntry): CartItem =
        CartItem(entry.cartProduct.code, entry.quantity, entry.basePrice?.value)

    fun toApiAddToCartEvent(event: AddToCartEventData): AddToCartEvent =
        AddToCartEvent(
            revenue = event.value,
            quantity = event.quantity,
            entity = event.entity?.let(::toEntity),
            currency = event.currency,
            value = event.value,
            cart = event.cart?.map(::toCartItem),
        )

    fun toApiRemoveFromCartEvent(event: RemoveFromCartEventData): RemoveFromCartEvent =
        RemoveFromCartEvent(
            revenue = event.value,
            quantity = event.quantity,
            entity = event.entity?.let(::toEntity),
            currency = event.currency,
            cart = event.cart?.map(::toCartItem),
        )

    private fun toEntity(entity: EntityEventData) = Entity(entity.id, entity.type, entity.slotId)

    private fun toCartItem(item: CartItemEventData) = CartItem(item.productId, item.quantity, item.itemPrice)
}
