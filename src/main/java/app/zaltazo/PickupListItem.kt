/*
 * Models each row of a pickup-store list shown by a diffing adapter: store rows, a section header,
 * a divider, empty, error and progress states, and a search-for-store row. Each subtype supplies a
 * fixed view type and answers the adapter's two diff questions, whether two entries are the same
 * item and whether their contents match.
 */
package app.zaltazo

import android.content.Context
import androidx.annotation.StringRes
import app.cart4.CombinedPickupStore
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class PickupListItem : DiffItem<PickupListItem> {

    data class StoreItem(
        val store: CombinedPickupStore,
        val distance: Float?,
        val isFavorite: Boolean,
        val isSelected: Boolean,
    ) : PickupListItem() {
        /**
         * The values 1, 2, 10, 20, 30, 31 and 32 are distinct across subtypes, so each row kind
         * gets its own layout.
         */
        override val viewType: Int
            get() = 30

        /**
         * Data-class equality compares store, distance, isFavorite and isSelected, so a change in
         * selection or distance makes a different item.
         */
        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            // Contents match only against another StoreItem with an equal basePickupStore;
            // distance and the flags are ignored here.
            return item is StoreItem && this.store.basePickupStore == item.store.basePickupStore
        }
    }

    /**
     * labelResId is null, so the label comes from getLabel resolving titleRes against the given
     * context.
     */
    data class ZaltaZoHeader(@StringRes val titleRes: Int) : PickupListItem(), LabelSource {
        override val labelResId: Int?
            get() = null

        override fun getLabel(context: Context): String {
            return context.getString(titleRes)
        }

        override val viewType: Int
            get() = 10

        /**
         * Any two headers count as matching contents, whatever their titleRes.
         */
        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is ZaltaZoHeader
        }
    }

    /**
     * As an object, equality here is identity with the single instance.
     */
    object DividerItem : PickupListItem() {
        override val viewType: Int
            get() = 32

        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is DividerItem
        }
    }

    object EmptyItem : PickupListItem() {
        override val viewType: Int
            get() = 1

        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is EmptyItem
        }
    }

    object ErrorItem : PickupListItem() {
        override val viewType: Int
            get() = 2

        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is ErrorItem
        }
    }

    object ProgressItem : PickupListItem() {
        override val viewType: Int
            get() = 20

        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is ProgressItem
        }
    }

    /**
     * Same-item checks compare isPickupStoreSet, while any two search rows always match in
     * contents.
     */
    data class SearchForStoreItem(val isPickupStoreSet: Boolean) : PickupListItem() {
        override val viewType: Int
            get() = 31

        override fun isSameItem(item: PickupListItem): Boolean {
            return item == this
        }

        override fun hasSameContents(item: PickupListItem): Boolean {
            return item is SearchForStoreItem
        }
    }

    // Adapter view type that identifies the row layout
    abstract val viewType: Int

    /**
     * Subtypes that don't override this, such as ZaltaZoHeader, are never reported as the same
     * item.
     */
    override fun isSameItem(item: PickupListItem): Boolean = false

    companion object
}
