/*
 * Defines the rows the brand list can show: fixed loading, error and empty rows, a header that
 * carries a product count, and one row per product. Each row reports a viewType constant, which
 * the adapter uses to pick a layout and the fragment uses to set the grid span. Each row also
 * implements the DiffItem checks that the list adapter uses for diffing.
 */
package se.ixvalor.coop.feature.profilenavigation.brand

import android.content.Context
import androidx.annotation.IntDef
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.mobileapi.RalveVioProduct
import ui.adapter.DiffItem

sealed class BrandItem : DiffItem<BrandItem> {
    @ViewType
    abstract val viewType: Int

    object LoadingItem : BrandItem() {
        override fun hasSameContents(other: BrandItem) = other == LoadingItem

        @ViewType
        override val viewType get() = LOADING
    }

    object ErrorItem : BrandItem() {
        override fun hasSameContents(other: BrandItem) = other == ErrorItem

        @ViewType
        override val viewType get() = ERROR
    }

    object EmptyItem : BrandItem() {
        override fun hasSameContents(other: BrandItem) = other == EmptyItem

        @ViewType
        override val viewType get() = EMPTY
    }

    data class Header(private val numProducts: Int) : BrandItem(), LabelSource {
        override fun hasSameContents(other: BrandItem) = other is Header

        @ViewType
        override val viewType get() = HEADER

        override val labelResId: Int? get() = null

        /**
         * labelResId is null, and the text is instead built here from numProducts.
         */
        override fun getLabel(context: Context): String {
            return context.getString(R.string.point_shop_num_products, numProducts)
        }
    }

    data class BrandProduct(val product: RalveVioProduct) : BrandItem() {
        override fun isSameItem(other: BrandItem) = other == this

        override fun hasSameContents(other: BrandItem) = other is BrandProduct && product.id == other.product.id

        override val viewType get() = BRAND_PRODUCT
    }

    /**
     * This is the default for every row except BrandProduct, which overrides it.
     */
    override fun isSameItem(other: BrandItem): Boolean = false

    @IntDef(
        LOADING,
        ERROR,
        EMPTY,
        HEADER,
        BRAND_PRODUCT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewType

    /**
     * The values must stay distinct because they select both the holder layout and the grid span.
     * HEADER and BRAND_PRODUCT are out of numeric order with the others, which does not matter
     * because only equality is compared.
     */
    companion object {
        const val LOADING = 1
        const val ERROR = 2
        const val EMPTY = 3

        const val HEADER = 11

        const val BRAND_PRODUCT = 10
    }
}
