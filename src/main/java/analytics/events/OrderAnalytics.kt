/*
 * Builds purchase and refund analytics events from an Order2. Purchase and CancelOrder both start
 * from the shared createOrderBundle parameters, while EditOrder builds a smaller bundle of store
 * and edited-order fields. Each bundle is computed once, at construction, so it reflects the
 * order's state at that moment.
 */
package analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.order.Order2
import app.screen.FirebaseTracker
import app.screen.putTruncatedString

sealed class OrderAnalytics {
    data class Purchase(
        private val order: Order2,
        private val editOrderFlow: Boolean,
    ) : EventDescriptor() {
        override val name: String = "purchase"
        override val bundle: Bundle = order.createOrderBundle().apply {
            // Each store field is added only when every link in its nullable chain is present;
            // otherwise the key is absent.
            order.getPointOfService()?.coopStore?.identifier?.also { putTruncatedString("store_id", it) }
            order.getPointOfService()?.displayName?.also { putTruncatedString("store_name", it) }
            // refunded_order_id needs both the edit flow and an edited order code; with
            // editOrderFlow false it is skipped even if a code exists.
            if (editOrderFlow && order.getEditedOrderCode() != null) {
                putTruncatedString("refunded_order_id", order.getEditedOrderCode())
            }
            putTruncatedString("edit_order", editOrderFlow.toString())
        }
    }

    sealed class RefundEvent : EventDescriptor() {
        override val name: String = "refund"

        data class EditOrder(private val order: Order2) : RefundEvent() {
            override val bundle: Bundle = Bundle().apply {
                order.getPointOfService()?.coopStore?.identifier?.also { putTruncatedString("store_id", it) }
                order.getPointOfService()?.displayName?.also { putTruncatedString("store_name", it) }
                // Here transaction_id is the edited order code itself, not
                // identifier.analyticsOrderId() as in the shared bundle.
                order.getEditedOrderCode()?.also { putTruncatedString("transaction_id", it) }
            }
        }

        data class CancelOrder(private val order: Order2) : RefundEvent() {
            override val bundle: Bundle = order.createOrderBundle()
        }
    }

    /**
     * Related codes are joined with semicolons, so ["A","B"] gives "A;B" and no codes give "". A
     * missing price or delivery cost becomes 0.0, and a missing time slot becomes "".
     */
    companion object {
        // Order parameters shared by the purchase and refund events
        private fun Order2.createOrderBundle(): Bundle =
            bundleOf(
                "coupon" to getRelatedOrderCodes().joinToString(";"),
                "tax" to getTotalTaxAmount(),
                "value" to (getTotalPriceWithTax()?.value ?: 0.0),
                "currency" to "SEK",
                "transaction_id" to identifier.analyticsOrderId(),
                "shipping" to (getDeliveryCost() ?: 0.0),
                "delivery_method" to if (isEditable) DeliveryMethod.PICKUP.label else DeliveryMethod.DELIVERY.label,
                "delivery_date" to getTimeWindow()?.startDate?.let { FirebaseTracker.dateFormatter.format(it) },
                "delivery_time" to (getTimeWindow()?.timeSlotTime ?: ""),
                "payment_type" to getSubPaymentInfo(),
                "subscription" to 0,
            )
    }
}
