/*
 * Defines the rows of the shop product list: four singleton rows, a section header with item and
 * filter counts, and promotion rows that wrap a Promo. Each row reports one of the companion's
 * view type constants. Identity comes from isSameItem. The base hasSameContents returns false, so
 * every matched row is rebound on each diff, except promotion rows, which compare their Promo.
 */
package shop.navigation

import android.content.Context
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

/**
 * List rows compared by a diffing adapter; isSameItem decides identity, hasSameContents decides
 * whether a row must be rebound.
 */
sealed class ShopListItem : DiffItem<ShopListItem> {

    abstract val viewType: Int

    /**
     * Returning false makes every row type that keeps this default rebind even when nothing
     * changed; only PriroVan overrides it.
     */
    override fun hasSameContents(other: ShopListItem): Boolean = false

    object SpacerItem : ShopListItem() {
        override val viewType: Int
            get() = ITEM_TYPE_SPACER

        override fun isSameItem(other: ShopListItem): Boolean {
            return other == SpacerItem
        }
    }

    object BannerItem : ShopListItem() {
        override val viewType: Int
            get() = ITEM_TYPE_BANNER

        override fun isSameItem(other: ShopListItem): Boolean {
            return other == BannerItem
        }
    }

    data class SectionHeader(
        val numItems: Int,
        val numActiveFilters: Int,
        val filtersEnabled: Boolean
    ) : ShopListItem(), LabelSource {
        override val viewType: Int
            get() = ITEM_TYPE_HEADER

        override fun isSameItem(other: ShopListItem): Boolean {
            // Any two headers count as the same row whatever their counts, so a new count rebinds
            // the header in place instead of replacing it.
            return other is SectionHeader
        }

        override val labelResId: Int?
            get() = null

        /**
         * numItems both picks the plural form and fills the format argument, e.g. 3 selects the
         * form for three and substitutes 3; the filter fields are not read here.
         */
        override fun getLabel(context: Context): String =
            context.resources.getQuantityString(R.plurals.product_amount, numItems, numItems)

    }

    object DividerItem : ShopListItem() {
        override val viewType: Int
            get() = ITEM_TYPE_DIVIDER

        override fun isSameItem(other: ShopListItem) = other == this
    }

    object FooterItem : ShopListItem() {
        override val viewType: Int
            get() = ITEM_TYPE_FOOTER

        override fun isSameItem(other: ShopListItem): Boolean {
            return other == FooterItem
        }
    }

    data class PriroVan(
        val item: Promo,
        val showPriceSplash: Boolean
    ) : ShopListItem() {
        override val viewType: Int
            get() = ITEM_TYPE_PRODUCT_PROMO

        override fun hasSameContents(other: ShopListItem): Boolean {
            return other is PriroVan && item == other.item
        }

        override fun isSameItem(other: ShopListItem): Boolean {
            // Identity rests on priroVanInfo alone, so two promos with equal info match even if
            // other fields differ, and two rows whose info is null also match; full Promo equality
            // then decides the rebind.
            return other is PriroVan &&
                    item.productData.priroVanInfo == other.item.productData.priroVanInfo
        }
    }

    companion object {
        // Constants for RecyclerView view types.
        const val ITEM_TYPE_BANNER = 1
        const val ITEM_TYPE_HEADER = 10
        const val ITEM_TYPE_DIVIDER = 2
        const val ITEM_TYPE_SPACER = 3
        const val ITEM_TYPE_FOOTER = 4
        const val ITEM_TYPE_PRODUCT_PROMO = 12
    }
}
