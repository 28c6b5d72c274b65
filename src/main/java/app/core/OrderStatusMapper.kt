/*
 * Maps each order status to the string shown for it and the drawable beside it. Both are
 * exhaustive whens used as expressions, so a new status must be added to each or compilation
 * fails.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.order.OrderStatus
import se.ixvalor.coop.R

/** The text and icon an order's status is shown with (order history rows, order detail). */
object OrderStatusMapper {

    @StringRes
    fun toStatusTextRes(status: OrderStatus): Int = when (status) {
        OrderStatus.ORDERED -> R.string.order_history_status_ordered
        OrderStatus.PLANNING -> R.string.order_history_status_planning
        OrderStatus.PICKING -> R.string.order_history_status_picking
        OrderStatus.PICKED -> R.string.order_history_status_picked
        OrderStatus.CANCELLED -> R.string.order_history_status_cancelled
        OrderStatus.UNKNOWN -> R.string.order_history_status_unknown
    }

    @DrawableRes
    fun toStatusIconRes(status: OrderStatus): Int = when (status) {
        // UNKNOWN has its own text but shares the ordered icon, so an unrecognized status still
        // shows the first-step icon.
        OrderStatus.ORDERED, OrderStatus.UNKNOWN -> R.drawable.status_ordered
        OrderStatus.PLANNING -> R.drawable.status_planned
        OrderStatus.PICKING -> R.drawable.status_picking
        OrderStatus.PICKED -> R.drawable.status_picked
        OrderStatus.CANCELLED -> R.drawable.status_cancelled
    }
}
