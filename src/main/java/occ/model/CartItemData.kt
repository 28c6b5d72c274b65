package occ.model

import app.order.OrderItem

/**
 * A line of the cart as the backend holds it: the product, its quantity and whether it can be
 * delivered.
 */
interface CartItemData : OccProductParcelable, OrderItem {
    override val quantity: Int

    /** Whether the store may replace the product with a similar one when it is out of stock. */
    val isReplaceable: Boolean
}
