/*
 * Translates a delivery mode code into an app delivery type by exact, case-sensitive string match.
 * Any code not listed, such as "HomeDelivery", yields null, which DeliveryMode.isSupported treats
 * as unsupported.
 */
package occ.model

import app.delivery.DeliveryType
import occ.model.DeliveryTypeIdentifier.DeliveryTypeId

fun DeliveryTypeId.toDeliveryType(): DeliveryType? = when(code){
    "pickup_from_lockers" -> DeliveryType.PICKUP_FROM_LOCKERS
    "pickup_from_lockers_unmanned" -> DeliveryType.PICKUP_FROM_LOCKERS_UN_MANNED
    "pickup_drive_through" -> DeliveryType.PICKUP_DRIVE_THROUGH
    "pickup" -> DeliveryType.PICKUP
    "pickup_from_boat_terminal" -> DeliveryType.PICKUP_FROM_BOAT_TERMINAL
    "pickup_from_staff" -> DeliveryType.PICKUP_FROM_STAFF
    "homedelivery" -> DeliveryType.DELIVERY
    else -> null
}
