/*
 * Defines the rows of the replace-products list as a sealed hierarchy. Each row reports a
 * viewType, which the adapter maps to a holder and layout, and implements the DiffItem
 * comparisons. Loading, error and empty rows are singletons, while category headers, products and
 * the select-all header carry data.
 */
package cart.replaceproducts

import android.content.Context
import ui.adapter.DiffItem
import se.ixvalor.coop.ui.LabelSource

sealed class ReplaceProductsItem : DiffItem<ReplaceProductsItem> {

    abstract val viewType: Int

    /**
     * By default no two rows count as the same item; only ProductItem overrides this.
     */
    override fun isSameItem(other: ReplaceProductsItem): Boolean {
        return false
    }

    /**
     * Each singleton row has the same contents only as itself.
     */
    object LoadingItem : ReplaceProductsItem() {
        override val viewType: Int
            get() = ITEM_VIEW_TYPE_LOADING

        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other == LoadingItem
        }
    }

    object ErrorItem : ReplaceProductsItem() {
        override val viewType: Int
            get() = ITEM_VIEW_TYPE_ERROR

        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other == ErrorItem
        }
    }

    object EmptyItem : ReplaceProductsItem() {
        override val viewType: Int
            get() = ITEM_VIEW_TYPE_EMPTY

        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other == EmptyItem
        }
    }

    data class ProductCategoryHeader(
            val categoryName: String
    ) : ReplaceProductsItem(), LabelSource {
        override val labelResId: Int? = null
        override fun getLabel(context: Context) = categoryName

        override val viewType: Int
            get() = ITEM_VIEW_TYPE_PRODUCT_HEADER

        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other is ProductCategoryHeader && categoryName == other.categoryName
        }
    }

    data class ProductItem(
            val product: ReplaceableCartItem
    ) : ReplaceProductsItem() {
        /**
         * Uses data-class equality, so two ProductItems are the same item only when their whole
         * products are equal. hasSameContents below needs only an equal productIdentifier.
         */
        override fun isSameItem(other: ReplaceProductsItem): Boolean {
            return other == this
        }

        override val viewType: Int
            get() = ITEM_VIEW_TYPE_PRODUCT

        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other is ProductItem && product.productIdentifier == other.product.productIdentifier
        }
    }

    data class HeaderItem(val checked: Boolean) : ReplaceProductsItem() {

        override val viewType: Int
            get() = ITEM_VIEW_TYPE_HEADER

        /**
         * Any two HeaderItems have the same contents, whatever their checked values.
         */
        override fun hasSameContents(other: ReplaceProductsItem): Boolean {
            return other is HeaderItem
        }
    }

    companion object {
        /**
         * Every value must be distinct and handled in the adapter's createHolder.
         */
        const val ITEM_VIEW_TYPE_HEADER = 10
        const val ITEM_VIEW_TYPE_PRODUCT_HEADER = 11
        const val ITEM_VIEW_TYPE_PRODUCT = 12
        const val ITEM_VIEW_TYPE_LOADING = 1
        const val ITEM_VIEW_TYPE_ERROR = 2
        const val ITEM_VIEW_TYPE_EMPTY = 3
    }
}
