/*
 * Describes edit-order analytics events for starting, confirming and cancelling an order edit. All
 * share the event name "edit_order" and leave type and featureName empty. Each subclass is
 * therefore told apart only by its eventKey and the event_action value in its bundle. Each bundle
 * is built once, at construction, by adding fields to the one returned by buildBundle().
 */
package analytics.events

import android.os.Bundle
import app.screen.putNonBlankTruncatedString
import app.screen.putTruncatedString

internal sealed class OrderEditEvent : FeatureEvent() {

    companion object OrderEditCompanion {
        private val name = "edit_order"
    }

    /**
     * The name is qualified with the companion because an unqualified name inside this getter
     * would resolve to the property itself and call the getter again.
     */
    override val name: String get() = OrderEditCompanion.name

    override val type: String get() = ""
    override val featureName: String get() = ""

    data class StartEditOrder(
        private val orderId: String,
        private val deliveryWeekDay: String?,
        private val timeSlot: String?,
        private val isPickUp: Boolean,
        private val screenName: String,
    ) : OrderEditEvent() {
        override val eventKey: String get() = "edit_order_start"

        override val bundle: Bundle = buildBundle().apply {
            // Inside apply the receiver is the Bundle, so the qualifier makes the check read this
            // event's isPickUp: true maps to "store pickup", false to "home delivery".
            if (this@StartEditOrder.isPickUp) {
                putTruncatedString("shipping_tier", "store pickup")
            } else {
                putTruncatedString("shipping_tier", "home delivery")
            }
            putTruncatedString("event_action", "start")
            putTruncatedString("transaction_id", orderId)
            putTruncatedString("screen_name", screenName)
            // The optional slot and weekday go through putNonBlankTruncatedString, unlike the
            // required string fields.
            putNonBlankTruncatedString("time_slot", timeSlot)
            putNonBlankTruncatedString("delivery_weekday", deliveryWeekDay)
        }
    }

    data class ConfirmEditOrder(
        private val orderId: String,
        private val cartValue: Double,
        private val numberOfItems: Int,
        private val deliveryWeekDay: String?,
        private val timeSlot: String?,
        private val isPickUp: Boolean,
        private val screenName: String,
    ) : OrderEditEvent() {
        override val eventKey: String get() = "edit_order_confirm"

        override val bundle: Bundle = buildBundle().apply {
            putTruncatedString("screen_name", screenName)
            putTruncatedString("transaction_id", orderId)
            putNonBlankTruncatedString("time_slot", timeSlot)
            putNonBlankTruncatedString("delivery_weekday", deliveryWeekDay)
            // Cart value and item count keep their numeric types in the bundle instead of being
            // written as strings.
            putDouble("cart_value", cartValue)
            putInt("number_of_items", numberOfItems)
            putTruncatedString("event_action", "confirm")

            if (isPickUp) {
                putTruncatedString("shipping_tier", "store pickup")
            } else {
                putTruncatedString("shipping_tier", "home delivery")
            }
        }
    }

    data class CancelEditOrder(
        private val orderId: String,
        private val screenName: String,
    ) : OrderEditEvent() {
        override val eventKey: String get() = "edit_order_cancel"

        override val bundle: Bundle = buildBundle().apply {
            // Cancellation carries only the action, the screen and the order id, with no delivery
            // or cart details.
            putTruncatedString("event_action", "cancel")
            putTruncatedString("screen_name", screenName)
            putTruncatedString("transaction_id", orderId)
        }
    }

}
