/*
 * Models each row kind of a delivery list as a subclass of one sealed type, and tags each with a
 * fixed viewType number from the companion. Identity is full data-class equality, while the
 * content check for most kinds compares only the kind.
 */
package app.delivery2

import app.delivery.DeliveryType
import app.checkout.model.TimeSlot
import occ.model.OccPickupStore
import ui.adapter.DiffItem
import java.time.LocalDate

sealed class DeliveryListItem : DiffItem<DeliveryListItem> {
    /**
     * Data-class equals compares every constructor field, so changing any field (for example
     * hasNext on a header) makes the row a different item; the two objects are singletons and
     * always match themselves.
     */
    override fun isSameItem(other: DeliveryListItem) = this == other

    abstract val viewType: Int

    data class DeliveryDateHeader(
        val date: LocalDate,
        val hasNext: Boolean,
        val hasPrevious: Boolean
    ) : DeliveryListItem() {
        override val viewType = VIEW_TYPE_DATE_HEADER

        /**
         * Only the kind is compared here; date and the paging flags are already covered by
         * isSameItem.
         */
        override fun hasSameContents(other: DeliveryListItem) = other is DeliveryDateHeader
    }

    data class DeliveryTypeItem(val deliveryType: DeliveryType) : DeliveryListItem() {
        override val viewType = VIEW_TYPE_DELIVERY_TYPE

        override fun hasSameContents(other: DeliveryListItem) = other is DeliveryTypeItem
    }

    data class PickupStoreItem(val store: OccPickupStore) : DeliveryListItem() {
        override val viewType = VIEW_TYPE_PICKUP_STORE

        /**
         * Two store rows match on content when they share a pickupStoreIdentifier, whatever their
         * other store fields hold.
         */
        override fun hasSameContents(other: DeliveryListItem) = other is PickupStoreItem
                && store.pickupStoreIdentifier == other.store.pickupStoreIdentifier
    }

    data class TimeSlotsItem(
        val pickupTimeSlots: List<TimeSlot>,
        val selectedTimeSlot: String?,
        val storeId: String?,
        val storeName: String?
    ) : DeliveryListItem() {
        override val viewType = VIEW_TYPE_TIME_SLOTS

        /**
         * Only the slot list counts here, so a change in the selection, store id or store name is
         * not a content change.
         */
        override fun hasSameContents(other: DeliveryListItem) = other is TimeSlotsItem
                && pickupTimeSlots == other.pickupTimeSlots
    }

    data class Empty(
        val hasPickupStoreSelected: Boolean,
        val supportsGroceryBag: Boolean
    ) : DeliveryListItem() {
        override val viewType = VIEW_TYPE_EMPTY

        override fun hasSameContents(other: DeliveryListItem) = other is Empty
    }

    object DividerItem : DeliveryListItem() {
        override val viewType = VIEW_TYPE_DIVIDER

        override fun hasSameContents(other: DeliveryListItem) = other is DividerItem
    }

    object SpacerItem : DeliveryListItem() {
        override val viewType = VIEW_TYPE_SPACER

        override fun hasSameContents(other: DeliveryListItem) = other is SpacerItem
    }

    /**
     * Each kind has its own value, so a viewType maps back to exactly one subclass.
     */
    companion object {
        const val VIEW_TYPE_DATE_HEADER = 1
        const val VIEW_TYPE_PICKUP_STORE = 2
        const val VIEW_TYPE_DELIVERY_TYPE = 3
        const val VIEW_TYPE_TIME_SLOTS = 4
        const val VIEW_TYPE_DIVIDER = 10
        const val VIEW_TYPE_EMPTY = 11
        const val VIEW_TYPE_SPACER = 12
    }
}
