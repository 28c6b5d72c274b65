package occ.model

import app.order.OrderItem

/**
 * A line of the cart as the backend holds it: the product, its quantity and whether it can be
 * delivered.
 */
interface CartItemData : OccProductParcelable, OrderItem {
    override val quantity: Int
}
