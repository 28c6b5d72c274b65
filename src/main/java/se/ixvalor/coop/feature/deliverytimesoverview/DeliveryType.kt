package se.ixvalor.coop.feature.deliverytimesoverview

/** The two kinds of time that the delivery-times overview lists: home delivery and pickup. */
enum class DeliveryType {
    HomeDelivery,
    Pickup,
}
