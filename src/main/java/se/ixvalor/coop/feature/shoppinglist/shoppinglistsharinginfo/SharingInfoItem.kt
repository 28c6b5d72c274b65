/*
 * Defines the row kinds of the shopping-list sharing-info list as one sealed hierarchy for a
 * diffing adapter. Each variant returns its own viewType constant, and all eight values differ.
 * The singleton objects inherit the base isSameItem and only report matching contents against
 * their own kind. SectionHeader, Description and SharedAccountItem override isSameItem with
 * data-class equality, so identity depends on their payload.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo

import ui.adapter.DiffItem

sealed class SharingInfoItem : DiffItem<SharingInfoItem> {

    /**
     * Variants that do not override this, which are all the singleton objects, are never matched
     * as the same item by this check.
     */
    override fun isSameItem(other: SharingInfoItem) = false

    abstract override fun hasSameContents(other: SharingInfoItem): Boolean

    companion object {}

    abstract val viewType: Int

    object Spacer : SharingInfoItem() {
        override val viewType: Int get() = 20

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Spacer
        }
    }

    object Progress : SharingInfoItem() {
        override val viewType: Int get() = 1

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Progress
        }
    }

    object Loading : SharingInfoItem() {
        override val viewType: Int get() = 2

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Loading
        }
    }

    data class SectionHeader(val stringRes: Int) : SharingInfoItem() {
        override fun isSameItem(other: SharingInfoItem) = other == this

        override val viewType: Int get() = 11

        /**
         * This checks only the variant, not stringRes; stringRes is compared by isSameItem through
         * the data-class equals.
         */
        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is SectionHeader
        }
    }

    data class Description(val stringRes: Int) : SharingInfoItem() {
        override fun isSameItem(other: SharingInfoItem) = other == this

        override val viewType: Int get() = 12

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Description
        }
    }

    object Divider : SharingInfoItem() {
        override val viewType: Int get() = 10

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Divider
        }
    }

    data class SharedAccountItem(val name: String) : SharingInfoItem() {
        /**
         * Equality compares name, so SharedAccountItem("A") matches another SharedAccountItem("A")
         * but not SharedAccountItem("B").
         */
        override fun isSameItem(other: SharingInfoItem) = other == this

        override val viewType: Int get() = 21

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            // This matches any other account row, because the name difference is already decided
            // by isSameItem.
            return other is SharedAccountItem
        }
    }

    object Footer : SharingInfoItem() {
        override val viewType: Int get() = 22

        override fun hasSameContents(other: SharingInfoItem): Boolean {
            return other is Footer
        }
    }
}
