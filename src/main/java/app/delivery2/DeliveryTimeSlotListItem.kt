/*
 * Wraps one delivery time window as a list row whose identity check always fails and whose content
 * check always passes. It adds helpers that tell whether the window starts soon and whether the
 * reserved slot matches the selected slot.
 */
package app.delivery2

import app.checkout.model.SlotStatus
import app.checkout.model.TimeSlotItem
import ui.adapter.DiffItem
import java.time.Duration
import java.time.LocalDateTime

sealed class DeliveryTimeSlotListItem : DiffItem<DeliveryTimeSlotListItem> {
    /**
     * Because identity never matches, no two rows are treated as the same item, even equal ones.
     */
    override fun isSameItem(other: DeliveryTimeSlotListItem) = false

    abstract val viewType: Int

    data class DeliveryTimeSlotsItem(
        val timeWindow: TimeSlotItem,
        val selectedTimeSlot: String?,
        val storeId: String?,
        val storeName: String?
    ) : DeliveryTimeSlotListItem() {
        override val viewType = VIEW_TYPE_DELIVERY_TIME_WINDOW

        override fun hasSameContents(other: DeliveryTimeSlotListItem) = true

        // True when the window starts within the next hour
        fun isStartingSoon(): Boolean {
            val duration = Duration.between(LocalDateTime.now(), timeWindow.startDateTime)
            // A window 59 minutes away gives 3540 seconds and counts as soon; one that has already
            // started has a negative duration and does not.
            return !duration.isNegative && duration.seconds < 3600
        }

        fun isSlotSelected(): Boolean {
            // With no selected slot, the row is never selected, even if the window is reserved.
            val selectedTimeSlotId = selectedTimeSlot ?: return false
            val reservedSlotStatus =
                timeWindow.slotStatus as? SlotStatus.ReservedStatus
            // Statuses other than reserved give null here, which never equals the non-null
            // selected id.
            val reservedSlotId = reservedSlotStatus?.slotId
            return reservedSlotId == selectedTimeSlotId
        }
    }

    companion object {
        const val VIEW_TYPE_DELIVERY_TIME_WINDOW = 1
    }
}
