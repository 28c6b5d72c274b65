/*
 * Minimal order contract of identifier, placement time, status and cancelled flag, shared by
 * Order2 and OrderHistoryItem.
 */
package app.order

import se.ixvalor.data.occ.OrderIdentifier
import java.time.Instant

interface OrderSummary {
    val identifier: OrderIdentifier
    val placedDate: Instant?
    val orderStatus: OrderStatus

    val isCancelled: Boolean
}
