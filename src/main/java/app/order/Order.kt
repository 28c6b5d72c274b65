package app.order

import app.checkout.model.Address2
import occ.model.PickupStoreIdentifier
import se.ixvalor.data.occ.OrderIdentifier

/**
 * An order with its lines; records combine this with OrderSummary.
 */
interface Order {
    val cart: PickupStoreIdentifier
    val editable: Boolean
    val items: List<OrderItem>
    val identifier: OrderIdentifier
    val detail: Address2
}
