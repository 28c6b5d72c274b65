package app.delivery

/** How an order reaches the customer: home delivery or one of the pickup kinds (OCC delivery mode codes). */
enum class DeliveryType {
    DELIVERY,
    PICKUP,
    PICKUP_FROM_LOCKERS,
    PICKUP_FROM_LOCKERS_UN_MANNED,
    PICKUP_DRIVE_THROUGH,
    PICKUP_FROM_BOAT_TERMINAL,
    PICKUP_FROM_STAFF,
}

/** Every delivery type that an OCC code maps to is one the app can handle; unknown codes map to no type. */
val DeliveryType.isSupported: Boolean
    get() = true
