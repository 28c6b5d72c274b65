/*
 * Defines the kinds of row in the pickup-store search list, each with a fixed viewType that
 * PickupStoreSearchAdapter maps to a layout and holder. The DiffItem methods decide which rows
 * count as the same item and whether their contents match.
 */
package app.zalrabex

import app.cart4.CombinedPickupStore
import ui.adapter.DiffItem

sealed class PickupStoreSearchItem: DiffItem<PickupStoreSearchItem> {
    abstract val viewType: Int

    /**
     * Default identity is never the same. LoadingItem and ErrorItem keep this, so each list treats
     * them as new rows.
     */
    override fun isSameItem(other: PickupStoreSearchItem): Boolean {
        return false
    }

    data class PickupStoreItem(val combinedPickupStore: CombinedPickupStore,
                               val zipcodeWithLocation: String?,
                               val isFavorite: Boolean,
                               val query: String) : PickupStoreSearchItem() {

        override val viewType get() = 10
        /**
         * Data-class equality, so all four fields, including query, must match.
         */
        override fun isSameItem(other: PickupStoreSearchItem): Boolean {
            return other == this
        }

        /**
         * Contents are compared only by basePickupStore, not by query, postcode or favourite
         * state.
         */
        override fun hasSameContents(other: PickupStoreSearchItem): Boolean {
            return other is PickupStoreItem
                && combinedPickupStore.basePickupStore == other.combinedPickupStore.basePickupStore
        }
    }

    data class Empty(val emptyForProductionUnitIdentifier: Boolean) : PickupStoreSearchItem() {
        override val viewType get() = 2

        override fun isSameItem(other: PickupStoreSearchItem): Boolean {
            return other == this
        }

        /**
         * Any two Empty rows have the same contents, whatever their flag. isSameItem still
         * requires the flags to be equal.
         */
        override fun hasSameContents(other: PickupStoreSearchItem): Boolean {
            return other is Empty
        }
    }

    object LoadingItem : PickupStoreSearchItem() {
        override val viewType get() = 1

        override fun hasSameContents(other: PickupStoreSearchItem): Boolean {
            return other is LoadingItem
        }
    }

    object ErrorItem : PickupStoreSearchItem() {
        override val viewType get() = 3

        override fun hasSameContents(other: PickupStoreSearchItem): Boolean {
            return other is ErrorItem
        }
    }

    companion object
}
