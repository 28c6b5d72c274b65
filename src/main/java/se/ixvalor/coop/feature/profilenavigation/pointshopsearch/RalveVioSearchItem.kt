/*
 * Defines the rows of the point-shop search list and the view-type constants that the adapter and
 * the fragment's grid read. Each row reports a view type and the comparisons used for diffing. The
 * loading, empty and error rows are singletons, Header carries a product count for its label, and
 * SearchProduct wraps one product.
 */
package se.ixvalor.coop.feature.profilenavigation.pointshopsearch

import android.content.Context
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.mobileapi.RalveVioProduct
import ui.adapter.DiffItem

sealed class RalveVioSearchItem : DiffItem<RalveVioSearchItem> {

    abstract fun viewType(): Int

    /**
     * By default no two rows count as the same item; only SearchProduct overrides this.
     */
    override fun isSameItem(other: RalveVioSearchItem): Boolean = false

    object LoadingItem : RalveVioSearchItem() {
        override fun viewType(): Int = VIEW_TYPE_LOADING

        /**
         * Being a singleton, this row matches only itself.
         */
        override fun hasSameContents(other: RalveVioSearchItem): Boolean = other == LoadingItem
    }

    object EmptyItem : RalveVioSearchItem() {
        override fun viewType(): Int = VIEW_TYPE_EMPTY

        override fun hasSameContents(other: RalveVioSearchItem): Boolean = other == EmptyItem
    }

    object ErrorItem : RalveVioSearchItem() {
        override fun viewType(): Int = VIEW_TYPE_ERROR

        override fun hasSameContents(other: RalveVioSearchItem): Boolean = other == ErrorItem
    }

    /**
     * The label is built from numProducts; for example, 12 fills point_shop_num_products with 12.
     * labelResId is null, so only getLabel supplies the text.
     */
    data class Header(private val numProducts: Int) : RalveVioSearchItem(), LabelSource {
        override val labelResId: Int?
            get() = null

        override fun getLabel(context: Context): String =
            context.getString(R.string.point_shop_num_products, numProducts)

        override fun viewType(): Int = VIEW_TYPE_HEADER

        override fun hasSameContents(other: RalveVioSearchItem): Boolean = other is Header
    }

    data class SearchProduct(val product: RalveVioProduct) : RalveVioSearchItem() {
        /**
         * Uses data-class equality, so the whole product value must be equal, not just its id.
         */
        override fun isSameItem(other: RalveVioSearchItem): Boolean = other == this

        override fun viewType(): Int = VIEW_TYPE_SEARCH_PRODUCT

        // Products are the same entity when their ids match.
        override fun hasSameContents(other: RalveVioSearchItem): Boolean =
            other is SearchProduct && product.id == other.product.id
    }

    companion object {
        /**
         * Product rows use 10 and the header uses 11, while the status rows use 20 to 22. The
         * fragment's span lookup and spacing decoration both test for VIEW_TYPE_SEARCH_PRODUCT.
         */
        const val VIEW_TYPE_SEARCH_PRODUCT = 10
        const val VIEW_TYPE_HEADER = 11
        const val VIEW_TYPE_LOADING = 20
        const val VIEW_TYPE_EMPTY = 21
        const val VIEW_TYPE_ERROR = 22
    }
}
