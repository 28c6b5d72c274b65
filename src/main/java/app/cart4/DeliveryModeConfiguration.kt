package app.cart4

import app.delivery.DeliveryType
import occ.model.OccCart

/**
 * The delivery choice of a cart as checkout and the session show it: home delivery to a zipcode,
 * pickup at a named store, or nothing chosen.
 */
sealed class DeliveryModeConfiguration {
    data class HomeDelivery(var zipcodeWithLocation: ZipcodeWithLocation? = null) : DeliveryModeConfiguration()

    data class Pickup(var pickupStoreName: String? = null) : DeliveryModeConfiguration()

    object None : DeliveryModeConfiguration()

    companion object {
        /** Home delivery for the home delivery mode, pickup (named after the cart's store) for any pickup mode. */
        fun from(cart: OccCart): DeliveryModeConfiguration = when (cart.deliveryMode?.getDeliveryModeType()) {
            null -> None
            DeliveryType.DELIVERY -> HomeDelivery()
            else -> Pickup(cart.pointOfService?.displayName)
        }
    }
}
