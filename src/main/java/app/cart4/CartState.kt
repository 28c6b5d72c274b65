/*
 * Represents a cart's delivery choice as a sealed state built by create from the cart's delivery
 * mode; the subclasses keep mutable zipcode or store-name fields.
 */
package app.cart4

import app.delivery.DeliveryType
import occ.model.OccCart

sealed class CartState(val cart: OccCart?) {
    companion object CartStateFactory {
        fun create(cart: OccCart): CartState =
            when (cart.deliveryMode?.getDeliveryModeType()) {
                // A missing delivery mode drops the cart and yields the shared EmptyState.
                null -> EmptyState
                DeliveryType.DELIVERY -> ZipcodeState(cart)
                else -> StoreState(cart, cart.pointOfService?.displayName)
            }
    }

    object EmptyState : CartState(null)

    class ZipcodeState(
        cart: OccCart? = null,
        var zipcodeWithLocation: ZipcodeWithLocation? = null
    ) : CartState(cart)

    class StoreState(
        cart: OccCart? = null,
        var storeName: String? = null
    ) : CartState(cart)
}
