/*
 * Models rows of a store list: a store with a width override, or a shared empty or loading
 * placeholder, each able to compare itself with another row.
 */
package homefeed

import app.offers.StoreCarouselItem
import ui.adapter.DiffItem

sealed class StoreListItem : DiffItem<StoreListItem> {

    abstract fun getViewType(): Int

    override fun isSameItem(other: StoreListItem): Boolean = false

    data class StoreItem(val store: StoreCarouselItem, val overrideWidthPx: Int) : StoreListItem() {
        override fun hasSameContents(other: StoreListItem): Boolean {
            // Contents match on the inner storeId alone, so a change in width or distance leaves
            // the contents equal.
            return other is StoreItem && this.store.store.storeId == other.store.store.storeId
        }

        /**
         * Same item only when both rows are equal as data classes, over store and overrideWidthPx,
         * and their distanceToInMeters values also match.
         */
        override fun isSameItem(other: StoreListItem): Boolean =
            other == this && other is StoreItem && this.store.distanceToInMeters == other.store.distanceToInMeters

        override fun getViewType(): Int {
            return 1
        }
    }

    object EmptyStoreItem : StoreListItem() {
        override fun isSameItem(other: StoreListItem): Boolean = other is EmptyStoreItem

        override fun getViewType(): Int {
            return 2
        }

        override fun hasSameContents(other: StoreListItem): Boolean {
            // Empty and loading rows report equal contents with each other, though each is the
            // same item only as itself.
            return other == EmptyStoreItem || other == LoadingStoreItem
        }
    }

    object LoadingStoreItem : StoreListItem() {
        override fun isSameItem(other: StoreListItem) = other is LoadingStoreItem

        override fun getViewType() = 3

        override fun hasSameContents(other: StoreListItem): Boolean {
            return other == EmptyStoreItem || other == LoadingStoreItem
        }
    }

    companion object
}
