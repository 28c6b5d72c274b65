/*
 * Models the rows of a shopping list adapter as a sealed hierarchy. It has three singleton rows
 * (footer, loading and spacer), a row that wraps one shopping list and its scan flag, and a header
 * that carries an optional button label resource. Each row reports a view type that picks its
 * layout, and each implements DiffItem's identity and content checks for list diffing.
 */
package app.shoppinglist2

import android.content.Context
import app.shoppinglist.ShoppingList2
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class ShoppingListRow : DiffItem<ShoppingListRow> {

    /**
     * Each subclass returns its own constant (1, 3, 10, 11 or 12), so layouts never collide.
     */
    abstract fun viewType(): Int

    /**
     * Every subclass shown overrides this fallback with its own equality check.
     */
    override fun isSameItem(other: ShoppingListRow): Boolean {
        return false
    }

    companion object

    object ShoppingListFooter : ShoppingListRow() {
        override fun viewType(): Int = 12

        override fun isSameItem(other: ShoppingListRow): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListRow): Boolean {
            return other is ShoppingListFooter
        }
    }

    object ShoppingListLoading : ShoppingListRow() {
        override fun viewType(): Int = 1

        override fun isSameItem(other: ShoppingListRow): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListRow): Boolean {
            return other is ShoppingListLoading
        }
    }

    object ShoppingListSpacer : ShoppingListRow() {
        override fun viewType(): Int = 3

        override fun isSameItem(other: ShoppingListRow): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListRow): Boolean {
            return other is ShoppingListSpacer
        }
    }

    data class ShoppingListItem(
        val shoppingList: ShoppingList2,
        val containsScannedItem: Boolean
    ) : ShoppingListRow() {
        override fun viewType(): Int = 10

        override fun isSameItem(other: ShoppingListRow): Boolean {
            // This uses data-class equality over both fields, so toggling containsScannedItem on
            // the same list makes the rows different items.
            return other == this
        }

        /**
         * Only the list ids are compared, so rows count as equal in content even when the scan
         * flag or other list fields differ.
         */
        override fun hasSameContents(other: ShoppingListRow): Boolean {
            return other is ShoppingListItem
                    && shoppingList.listId == other.shoppingList.listId
        }
    }

    data class AddScannedItemToShoppingListHeader(
        private val buttonRes: Int?
    ) : ShoppingListRow(), LabelSource {
        override fun viewType(): Int = 11

        /**
         * This is null when the header was built without a button resource.
         */
        override val labelResId: Int?
            get() = buttonRes

        override fun getLabel(context: Context): String {
            return context.getString(
                R.string.shopping_list_add
            )
        }

        override fun isSameItem(other: ShoppingListRow): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListRow): Boolean {
            return other is AddScannedItemToShoppingListHeader
                    && buttonRes == other.buttonRes
        }
    }
}
