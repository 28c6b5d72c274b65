package order

import app.delivery.DeliveryType

/** Every delivery type but home delivery is a way of picking the order up. */
fun DeliveryType.isPickup(): Boolean = this != DeliveryType.DELIVERY
