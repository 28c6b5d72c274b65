package delivery

import app.delivery.DeliveryType

/** The name of a delivery type as the delivery choice and the pickup times show it. */
fun DeliveryType.toDisplayText(): String = when (this) {
    DeliveryType.DELIVERY -> "Hemleverans"
    DeliveryType.PICKUP -> "Hämta i butik"
    DeliveryType.PICKUP_FROM_LOCKERS -> "Hämta i skåp"
    DeliveryType.PICKUP_FROM_LOCKERS_UN_MANNED -> "Hämta i obemannat skåp"
    DeliveryType.PICKUP_DRIVE_THROUGH -> "Hämta med bil"
    DeliveryType.PICKUP_FROM_BOAT_TERMINAL -> "Hämta vid båtterminalen"
    DeliveryType.PICKUP_FROM_STAFF -> "Hämta hos personalen"
}
