/*
 * Models each row of a shopping-list overview as one case of a sealed type, so that code handling
 * these rows can switch over a closed set of row kinds. Each case reports a fixed integer
 * viewType, and the nine values in use (1, 2, 3, 10, 20, 21, 22, 30, 31) are all distinct. Each
 * case also answers the two DiffItem comparisons, hasSameContents and isSameItem. In every case,
 * hasSameContents is a type check, sometimes narrowed by one key field. isSameItem is either the
 * inherited false or plain equality.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview

import android.content.Context
import androidx.annotation.StringRes
import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingList2
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class ShoppingListOverviewItem : DiffItem<ShoppingListOverviewItem> {
    abstract val viewType: Int

    /**
     * Default for the cases that do not override it: TitleItem, FooterItem,
     * ShoppingListOverviewHeader and DividerItem return false here even when compared with
     * themselves.
     */
    override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
        return false
    }

    object TitleItem : ShoppingListOverviewItem() {
        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is TitleItem
        }

        override val viewType
            get() = 1
    }

    object FooterItem : ShoppingListOverviewItem() {
        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is FooterItem
        }

        override val viewType
            get() = 3
    }

    /**
     * hasSameContents ignores titleRes, so two headers with different titles still report the same
     * contents. Because labelResId is null, the text comes only from getLabel.
     */
    data class ShoppingListOverviewHeader(
            @StringRes val titleRes: Int
    ) : ShoppingListOverviewItem(), LabelSource {

        override val labelResId: Int?
            get() = null
        override val viewType: Int
            get() = 10

        override fun getLabel(context: Context): String {
            return context.getString(titleRes)
        }

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is ShoppingListOverviewHeader
        }
    }

    /**
     * hasSameContents matches on listId alone, while isSameItem uses data-class equality over
     * shoppingList and isInEditMode. Toggling edit mode on list 5 therefore keeps hasSameContents
     * true but makes isSameItem false.
     */
    data class ShoppingListItem(
            val shoppingList: ShoppingList2,
            val isInEditMode: Boolean
    ) : ShoppingListOverviewItem() {

        override val viewType: Int
            get() = 20

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is ShoppingListItem && shoppingList.listId == other.shoppingList.listId
        }

        override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
            return this == other
        }
    }

    object DividerItem : ShoppingListOverviewItem() {
        override val viewType
            get() = 2

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is DividerItem
        }
    }

    object SpacerItem : ShoppingListOverviewItem() {
        override val viewType
            get() = 21

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is SpacerItem
        }

        override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
            return other == this
        }
    }

    /**
     * Two ingredients with the same singularName count as the same contents even if other product
     * fields differ.
     */
    data class CustomIngredientItem(
            val product: ShoppingListProductItem
    ) : ShoppingListOverviewItem() {

        override val viewType: Int
            get() = 22

        override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is CustomIngredientItem && other.product.singularName == product.singularName
        }
    }

    /**
     * Any two SharedWithItem instances have the same contents, whatever their members. isSameItem
     * compares the householdMembers lists element by element through data-class equality.
     */
    data class SharedWithItem(
        val householdMembers: List<String>
    ) : ShoppingListOverviewItem() {
        override val viewType: Int
            get() = 31

        override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is SharedWithItem
        }
    }

    object RetryItem : ShoppingListOverviewItem() {
        override val viewType: Int
            get() = 30

        override fun isSameItem(other: ShoppingListOverviewItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ShoppingListOverviewItem): Boolean {
            return other is RetryItem
        }
    }

    companion object
}
