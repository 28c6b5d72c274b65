/*
 * Defines the closed set of row kinds shown in the browse grid. Each kind carries an integer view
 * type and implements the DiffItem comparisons used when the row list changes. Single-instance
 * rows match only themselves. Data rows match on one key field. The base isSameItem returns false,
 * so among these types only ProductItem can report two rows as the same item.
 */
package app.shop.calnonor

import app.cart4.ProductCategory
import app.calnonor.ProductSectionNodeInfo
import shop.navigation.Promo
import ui.adapter.DiffItem

sealed class BrowseItem : DiffItem<BrowseItem> {

    /**
     * Default for every kind except ProductItem. Rows of those kinds are never reported as the
     * same item here, even when hasSameContents is true.
     */
    override fun isSameItem(other: BrowseItem) = false
    /**
     * Must differ for each kind. CalnoNorFragment gives view types 12, 20 and 21 a single grid
     * column and full width to all others.
     */
    abstract val viewType: Int

    object TitleItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == TitleItem
        }

        override val viewType: Int
            get() = 1
    }

    data class ProductItem(val item: Promo, val showPriceSplash: Boolean) : BrowseItem() {
        override fun isSameItem(other: BrowseItem): Boolean {
            // Same-item needs the whole Promo to be equal, while same-contents below needs only
            // equal productIds. So two promos with the same productId but other differing fields
            // match on contents but not on item.
            return other is ProductItem && item == other.item
        }

        override val viewType: Int
            get() = 12

        override fun hasSameContents(other: BrowseItem): Boolean {
            return (other is ProductItem && item.productId == other.item.productId)
        }
    }

    object SpacerItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == SpacerItem
        }

        override val viewType: Int
            get() = 2
    }

    object LoadingItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == LoadingItem
        }

        override val viewType: Int
            get() = 3
    }

    object EmptyItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == EmptyItem
        }

        override val viewType: Int
            get() = 14
    }

    data class Category(val category: ProductCategory) : BrowseItem(){
        override fun hasSameContents(other: BrowseItem): Boolean {
            // Compares the whole ProductCategory with equals, not a single key.
            return (other is Category && category == other.category)
        }

        override val viewType: Int
            get() = 20
    }

    object ActionItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == ActionItem
        }

        override val viewType: Int
            get() = 21
    }


    data class Section(val section: ProductSectionNodeInfo) : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            // Only the section id is compared. Two Sections with the same id but other differing
            // fields count as having the same contents.
            return (other is Section && section.id == other.section.id)
        }

        override val viewType: Int
            get() = 22
    }

    data class SectionHeader(val numItems: Int, val numActiveFilters: Int) : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            // Any SectionHeader matches any other, whatever its numItems and numActiveFilters.
            return other is SectionHeader
        }

        override val viewType: Int
            get() = 23
    }

    object ShowAllItem : BrowseItem() {
        override fun hasSameContents(other: BrowseItem): Boolean {
            return other == ShowAllItem
        }

        override val viewType: Int
            get() = 13
    }

    companion object
}
