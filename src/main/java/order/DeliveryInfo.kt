package order

import app.checkout.model.Address
import app.checkout.model.PaymentTypeId
import app.checkout.model.TimeWindow
import occ.model.PickupStoreIdentifier

/**
 * An order's delivery and payment choices as checkout merges them into its state: each fills what
 * the state has not chosen yet.
 */
data class DeliveryInfo(
    val paymentTypeId: PaymentTypeId?,
    val deliveryAddress: Address?,
    val pickupStoreIdentifier: PickupStoreIdentifier?,
    val timeSlot: TimeWindow?,
    val deliveryAddressComment: String?
)
