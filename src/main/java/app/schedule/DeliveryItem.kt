/*
 * Models the rows of a list as a closed set of variants, each returning one of the companion's
 * integer type codes and implementing DiffItem's two comparisons. Item identity comes from full
 * equality: all constructor fields for the data classes and for EcoTimeSlotInfo, and the single
 * instance for the objects. Content comparison only checks that the other item is the same
 * variant.
 */
package app.schedule

import java.time.LocalDate
import ui.adapter.DiffItem

sealed class DeliveryItem : DiffItem<DeliveryItem> {

    companion object {
        /**
         * Each variant returns a different code from this block, so the values must stay distinct
         * for rows to be told apart by kind.
         */
        const val TYPE_DELIVERY_DATE_HEADER = 1
        const val TYPE_DELIVERY_TIME_SLOTS = 2
        const val TYPE_ECO_TIME_SLOT_INFO = 3
        const val TYPE_Loader = 10
        const val TYPE_Empty = 11
        const val TYPE_FOOTER = 12
    }

    abstract val type: Int

    /**
     * A variant that does not override this is never matched to another item; EcoTimeSlotInfo
     * relies on this default.
     */
    override fun isSameItem(other: DeliveryItem): Boolean {
        return false
    }

    data class DeliveryDateHeader(
        val date: LocalDate,
        val hasNext: Boolean,
        val hasPrevious: Boolean
    ) : DeliveryItem() {
        override val type: Int get() = TYPE_DELIVERY_DATE_HEADER

        /**
         * Data-class equality covers date, hasNext and hasPrevious, so a header with the same date
         * but a changed hasNext counts as a different item.
         */
        override fun isSameItem(other: DeliveryItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return other is DeliveryDateHeader
        }
    }

    data class DeliveryTimeSlotsColumns(
        val deliveryTimeSlots: HomeDeliveryTimeSlots,
        val postalCode: String?
    ) : DeliveryItem() {
        override val type: Int get() = TYPE_DELIVERY_TIME_SLOTS

        /**
         * Equality includes the whole HomeDeliveryTimeSlots value, so any change in its slots or
         * selected window makes this a different item.
         */
        override fun isSameItem(other: DeliveryItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return other is DeliveryTimeSlotsColumns
        }
    }

    /**
     * Plain class whose hand-written equals and hashCode compare title and message, the same as a
     * data class would, while keeping the base isSameItem.
     */
    class EcoTimeSlotInfo(
        val title: String,
        val message: String
    ) : DeliveryItem() {
        override val type: Int get() = TYPE_ECO_TIME_SLOT_INFO

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EcoTimeSlotInfo) return false

            if (title != other.title) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            // The hash is 31 × hash(title) + hash(message), so equal title and message give equal
            // hashes, which keeps hashCode consistent with equals.
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "EcoTimeSlotInfo(title=$title, message=$message)"
        }
    }

    /**
     * As a singleton, equality is identity, so isSameItem is true only against Loader itself;
     * Footer works the same way.
     */
    object Loader : DeliveryItem() {
        override val type: Int get() = TYPE_Loader

        override fun isSameItem(other: DeliveryItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return other is Loader
        }
    }

    /**
     * Two Empty rows are the same item only when supportsGroceryBag matches.
     */
    data class Empty(val supportsGroceryBag: Boolean) : DeliveryItem() {
        override val type: Int get() = TYPE_Empty

        override fun isSameItem(other: DeliveryItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return other is Empty
        }
    }

    object Footer : DeliveryItem() {
        override val type: Int get() = TYPE_FOOTER

        override fun isSameItem(other: DeliveryItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: DeliveryItem): Boolean {
            return other is Footer
        }
    }
}
