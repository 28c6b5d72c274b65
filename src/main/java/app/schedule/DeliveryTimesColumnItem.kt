/*
 * Defines the row models for the delivery time list and how the list diff compares them. The one
 * subtype wraps a slot and the selected window, matches rows by slotStatus, and works out
 * selection and expiry on demand.
 */
package app.schedule

import ui.adapter.DiffItem
import app.checkout.model.TimeSlotItem
import app.checkout.model.TimeWindow
import java.time.Duration
import java.time.LocalDateTime

/**
 * Subtypes that do not override hasSameContents always report changed contents, so they are
 * rebound on every update.
 */
sealed class DeliveryTimesColumnItem : DiffItem<DeliveryTimesColumnItem> {
    abstract val viewType: Int
    override fun hasSameContents(other: DeliveryTimesColumnItem): Boolean = false
    data class DeliveryTimeSlotsItem(
        val timeWindow: TimeSlotItem,
        private val selectedTimeWindow: TimeWindow?,
        val postalCode: String?
        ) : DeliveryTimesColumnItem() {

        override val viewType: Int
            get() = 1
        override fun hasSameContents(other: DeliveryTimesColumnItem): Boolean {
            if (other !is DeliveryTimeSlotsItem) return false
            return other == this && isSameTimeWindowSelected() != other.isSameTimeWindowSelected()
        }

        /**
         * Rows match on slotStatus alone, so other fields of the slot do not affect identity.
         */
        override fun isSameItem(other: DeliveryTimesColumnItem): Boolean {
            return if (other is DeliveryTimeSlotsItem) {
                timeWindow.slotStatus == other.timeWindow.slotStatus
            } else false
        }

        // True when the slot stops within the next hour.
        fun isAboutToExpire(): Boolean {
            val duration = Duration.between(LocalDateTime.now(), timeWindow.stopDateTime)
            // Example: a stop 45 minutes ahead gives 2700 seconds, true; a stop already past is
            // negative, false; exactly 3600 seconds is false.
            return duration.run { !isNegative && seconds < 3600 }
        }

        /**
         * With no selected window the right side is null, so this holds only if slotStatus is null
         * too.
         */
        fun isSameTimeWindowSelected(): Boolean = timeWindow.run { slotStatus == (selectedTimeWindow?.toSlotRequest())}

    }

    companion object
}
