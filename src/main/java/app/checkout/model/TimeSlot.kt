package app.checkout.model

import app.delivery.DeliveryType

/** A pickup time window together with the delivery type (pickup kind) that it is offered for. */
data class TimeSlot(
    val deliveryType: DeliveryType,
    val timeWindow: TimeWindow,
)
