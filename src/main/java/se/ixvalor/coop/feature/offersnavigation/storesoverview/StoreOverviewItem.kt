/*
 * Models the rows of a store overview list as a closed set of kinds for a diff-based adapter: four
 * singleton objects (Header2, Footer, Spacer, Loading) and StoreItem rows that carry a store.
 * isSameItem decides whether two entries are the same row, and hasSameContents decides whether a
 * matched row can keep its current binding.
 */
package se.ixvalor.coop.feature.offersnavigation.storesoverview

import se.ixvalor.data.mobileapi.ExternalStore
import ui.adapter.DiffItem

sealed class StoreOverviewItem : DiffItem<StoreOverviewItem> {

    /**
     * Distinct across the five kinds: Spacer 1, Header2 2, Footer 3, Loading 4, StoreItem 10.
     */
    abstract val viewType: Int

    /**
     * Defaults to false, so an item matched by isSameItem is always treated as changed and
     * rebound; only StoreItem overrides this.
     */
    override fun hasSameContents(other: StoreOverviewItem): Boolean = false

    object Header2 : StoreOverviewItem() {

        override val viewType: Int
            get() = 2

        /**
         * For a singleton, equality holds only against the same object, so Header2 matches only
         * Header2.
         */
        override fun isSameItem(other: StoreOverviewItem): Boolean = other == this
    }

    object Footer : StoreOverviewItem() {

        override val viewType: Int
            get() = 3

        override fun isSameItem(other: StoreOverviewItem): Boolean = other == this
    }

    object Spacer : StoreOverviewItem() {

        override val viewType: Int
            get() = 1

        override fun isSameItem(other: StoreOverviewItem): Boolean = other == this

    }


    object Loading : StoreOverviewItem() {

        override val viewType: Int
            get() = 4

        override fun isSameItem(other: StoreOverviewItem): Boolean = other == this

    }

    data class StoreItem(
            val store: ExternalStore,
            val distanceToInMeters: Int?,
            val favorite: Boolean?,
            val query: String
    ) : StoreOverviewItem() {

        override val viewType: Int
            get() = 10

        /**
         * Row identity rests on externalStoreId alone, so a store whose distance, favorite flag or
         * query changed still counts as the same row.
         */
        override fun isSameItem(other: StoreOverviewItem): Boolean =
                other is StoreItem && this.store.externalStoreId == other.store.externalStoreId

        /**
         * Data-class equality compares store, distanceToInMeters, favorite and query, so a
         * distance going from 500 to 520 returns false and the row is rebound.
         */
        override fun hasSameContents(other: StoreOverviewItem): Boolean = other == this
    }

    companion object
}
