/*
 * Models the rows of the pickup store list as a sealed hierarchy: four singleton rows for loading,
 * recommended stores, show list and error, plus a store row that carries a distance and a favorite
 * flag. Each row exposes a viewType that the adapter maps to a layout, along with the DiffItem
 * comparisons isSameItem and hasSameContents.
 */
package se.ixvalor.coop.feature.zalrabex.pickupstoremap

import app.cart4.CombinedPickupStore
import ui.adapter.DiffItem

sealed class PickupStoreMapItem : DiffItem<PickupStoreMapItem> {
    /**
     * Returns false by default, but every subclass shown here overrides it.
     */
    override fun isSameItem(other: PickupStoreMapItem): Boolean {
        return false
    }

    object LoadingItem : PickupStoreMapItem() {
        override val viewType get() = PickupStoreMapItem.LOADING_VIEW_TYPE
        /**
         * Singletons compare by identity, so any two LoadingItem references always match.
         */
        override fun isSameItem(other: PickupStoreMapItem) = other == this
        override fun hasSameContents(other: PickupStoreMapItem) = other is LoadingItem
    }

    object RecommendedStoresItem : PickupStoreMapItem() {
        override val viewType get() = PickupStoreMapItem.RECOMMENDED_STORES_VIEW_TYPE
        override fun isSameItem(other: PickupStoreMapItem) = other == this
        override fun hasSameContents(other: PickupStoreMapItem) = other is RecommendedStoresItem
    }

    object ShowListItem : PickupStoreMapItem() {
        override val viewType get() = PickupStoreMapItem.SHOW_LIST_VIEW_TYPE
        override fun isSameItem(other: PickupStoreMapItem) = other == this
        override fun hasSameContents(other: PickupStoreMapItem) = other is ShowListItem
    }

    object ErrorItem : PickupStoreMapItem() {
        override val viewType get() = PickupStoreMapItem.ERROR_VIEW_TYPE
        override fun isSameItem(other: PickupStoreMapItem) = other == this
        override fun hasSameContents(other: PickupStoreMapItem) = other is ErrorItem
    }

    data class StoreItem(
        val combinedPickupStore: CombinedPickupStore,
        val distance: Float?,
        val isFavorite: Boolean
    ) : PickupStoreMapItem() {

        override val viewType get() = PickupStoreMapItem.STORE_VIEW_TYPE

        /**
         * Contents count as equal when the store identifiers match, even if distance or favorite
         * differ.
         */
        override fun hasSameContents(other: PickupStoreMapItem): Boolean {
            return other is StoreItem && combinedPickupStore.pickupStoreIdentifier == other.combinedPickupStore.pickupStoreIdentifier
        }

        /**
         * Uses data class equality over the store, the distance and the favorite flag together.
         */
        override fun isSameItem(other: PickupStoreMapItem) = other == this
    }

    abstract val viewType: Int

    /**
     * The values must stay distinct, because createHolder maps each one to its own layout.
     */
    companion object {
        const val STORE_VIEW_TYPE = 20
        const val LOADING_VIEW_TYPE = 1
        const val RECOMMENDED_STORES_VIEW_TYPE = 11
        const val SHOW_LIST_VIEW_TYPE = 21
        const val ERROR_VIEW_TYPE = 3
    }
}
