/*
 * Models the kinds of row the product search list can show as one sealed hierarchy, each variant
 * giving a fixed viewType number and its own answers to the DiffItem checks isSameItem and
 * hasSameContents. Singleton rows such as Banner or Divider match only themselves, while
 * data-class rows compare selected fields. Three header-like objects also act as LabelSource,
 * giving a title string from a Context and an optional second label resource.
 */
package app.productsearch

import android.content.Context
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import shop.navigation.Promo
import shop.productcategory.ProductCategoryItem
import ui.adapter.DiffItem
import app.models.ProductSearchHistoryItem

sealed class SearchItem : DiffItem<SearchItem> {
    /**
     * Defaults to false, and only ProductItem and SearchSuggestionItem override it, so every other
     * row is never reported as the same item by this check.
     */
    override fun isSameItem(other: SearchItem): Boolean = false
    abstract fun viewType(): Int

    companion object {}

    data class ProductItem(
        val item: Promo,
        val showPriceSplash: Boolean
    ) : SearchItem() {
        override fun viewType() = 21
        /**
         * Same item needs the whole Promo to be equal, while hasSameContents below needs only
         * matching productId values; two promos with the same productId but other differing fields
         * pass the second check and fail the first.
         */
        override fun isSameItem(other: SearchItem): Boolean =
            other is ProductItem && item == other.item

        override fun hasSameContents(other: SearchItem): Boolean =
            other is ProductItem && this.item.productId == other.item.productId
    }

    data class ProductCategoryGroup(
        val categories: List<ProductCategoryItem.ProductCategory>,
        val showCategoryOffers: Boolean,
    ) : SearchItem() {
        override fun viewType() = 22
        /**
         * Any two category groups count as having the same contents, whatever their categories or
         * showCategoryOffers values are.
         */
        override fun hasSameContents(other: SearchItem): Boolean =
            other is ProductCategoryGroup
    }

    object ShowAllCategories : SearchItem(), LabelSource {
        override fun viewType() = 23
        override fun hasSameContents(other: SearchItem): Boolean = other == ShowAllCategories

        override fun getLabel(context: Context): String = context.getString(R.string.product_categories)
        override val labelResId: Int = R.string.show_all
    }

    data class SearchSuggestionItem(
        val searchSuggestion: String,
        val query: String
    ) : SearchItem() {
        override fun viewType() = 13
        /**
         * Both checks compare the suggestion and the query, so a row whose query text changed
         * fails both.
         */
        override fun isSameItem(other: SearchItem): Boolean =
            other is SearchSuggestionItem &&
                    searchSuggestion == other.searchSuggestion &&
                    query == other.query

        override fun hasSameContents(other: SearchItem): Boolean =
            other is SearchSuggestionItem &&
                    searchSuggestion == other.searchSuggestion &&
                    query == other.query
    }

    object Placeholder2 : SearchItem() {
        override fun viewType() = 1
        override fun hasSameContents(other: SearchItem): Boolean = other == Placeholder2
    }

    object Banner : SearchItem() {
        override fun viewType() = 2
        override fun hasSameContents(other: SearchItem): Boolean = other == Banner
    }

    object Divider : SearchItem() {
        override fun viewType() = 3
        override fun hasSameContents(other: SearchItem): Boolean = other == Divider
    }

    data class SearchHistoryItem(val searchHistory: ProductSearchHistoryItem) : SearchItem() {
        override fun viewType() = 15

        /**
         * Only the history text is compared; other fields of ProductSearchHistoryItem play no part
         * in this check.
         */
        override fun hasSameContents(other: SearchItem): Boolean = when (other) {
            is SearchHistoryItem -> searchHistory.text == other.searchHistory.text
            else -> false
        }
    }

    object SearchSuggestionsHeader : SearchItem(), LabelSource {
        override fun viewType() = 12
        override fun hasSameContents(other: SearchItem): Boolean = other == SearchSuggestionsHeader
        override fun getLabel(context: Context): String = context.getString(R.string.search_suggestions_header)
        /**
         * No second label resource here, unlike ShowAllCategories and SearchHistoryHeader, which
         * each give one.
         */
        override val labelResId: Int? = null
    }

    object SearchHistoryHeader : SearchItem(), LabelSource {
        override fun viewType() = 14
        override fun hasSameContents(other: SearchItem): Boolean = other == SearchHistoryHeader
        override fun getLabel(context: Context): String = context.getString(R.string.search_history_header)
        override val labelResId: Int = R.string.search_history_clear
    }

    object EndOfList : SearchItem() {
        override fun viewType(): Int = 30
        override fun hasSameContents(other: SearchItem): Boolean = other == EndOfList
    }

    data class SearchHeader(
        val numItems: Int,
        private val numActiveFilters: Int
    ) : SearchItem() {
        override fun viewType() = 11
        /**
         * Any SearchHeader matches, so a change in numItems or numActiveFilters alone is not seen
         * by this check.
         */
        override fun hasSameContents(other: SearchItem): Boolean = other is SearchHeader
    }

}
