/*
 * Models each row of the recently bought list as a sealed hierarchy, where viewType tells the
 * adapter which layout to use and the two DiffItem checks drive list diffing. Objects cover the
 * divider and loading rows, while data classes carry the data for the empty state, both header
 * kinds, product rows, the unavailable count, the select-all header and the footer. Both header
 * kinds share view type 10 and supply their text through LabelSource.
 */
package app.torbedor

import ui.adapter.DiffItem
import android.content.Context
import dateformat.DateFormats
import app.ixradex.capitalizeFirst
import java.time.LocalDate
import app.injection.factories.TorbeDorProduct
import app.injection.factories.TorbeDorSection
import se.ixvalor.coop.ui.EmptyStateDataWrapper
import se.ixvalor.coop.ui.LabelSource

sealed class TorbeDorItem : DiffItem<TorbeDorItem> {

    abstract val viewType: Int

    /**
     * Subtypes that don't override this, such as DividerItem, LoadingItem, Empty and
     * ProductsUnavailableItem, never count as the same item as anything, themselves included.
     */
    override fun isSameItem(other: TorbeDorItem): Boolean = false

    object DividerItem : TorbeDorItem() {
        override val viewType: Int get() = 2
        /**
         * An object has a single instance, so this equality holds only against that same object.
         */
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other == this
    }

    object LoadingItem : TorbeDorItem() {
        override val viewType: Int get() = 1
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other == this
    }

    data class Empty(
        val emptyStateDataWrapper: EmptyStateDataWrapper
    ) : TorbeDorItem() {
        override val viewType: Int get() = 3
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other == this
    }

    data class ProductCategoryHeader(
        val categoryName: String
    ) : TorbeDorItem(), LabelSource {

        /**
         * No string resource; the label is the raw category name.
         */
        override val labelResId: Int? get() = null
        override fun getLabel(context: Context): String {
            return categoryName
        }

        override fun isSameItem(other: TorbeDorItem): Boolean
            = other == this
        override val viewType: Int get() = 10
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is ProductCategoryHeader && this.categoryName == other.categoryName
    }
    data class OrderHeader(
        val date: LocalDate
    ) : TorbeDorItem(), LabelSource {

        override val labelResId: Int? get() = null
        /**
         * Formats the date with YEAR_MONTH_DAY_DIGIT_FORMAT and upper-cases its first letter.
         */
        override fun getLabel(context: Context): String =
            DateFormats.YEAR_MONTH_DAY_DIGIT_FORMAT.format(date).capitalizeFirst()

        override fun isSameItem(other: TorbeDorItem): Boolean
            = other == this
        override val viewType: Int get() = 10
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is OrderHeader && this.date == other.date
    }

    data class ProductItem(
        val product: TorbeDorProduct,
        val selected: Boolean
    ) : TorbeDorItem() {
        /**
         * Uses data-class equality over both product and selected, while hasSameContents below
         * compares only the top-level and order-product identifiers.
         */
        override fun isSameItem(other: TorbeDorItem): Boolean
            = other == this
        override val viewType: Int get() = 11
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is ProductItem
                && product.productIdentifier == other.product.productIdentifier
                && product.orderProduct.productIdentifier ==
                    other.product.orderProduct.productIdentifier
    }

    data class ProductsUnavailableItem(
        val numUnavailable: Int
    ) : TorbeDorItem() {
        /**
         * Any two unavailable rows have the same contents, whatever their numUnavailable.
         */
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is ProductsUnavailableItem
        override val viewType: Int get() = 30
    }

    data class TorbeDorHeader(
        val allSelected: Boolean,
        val sortOrder: TorbeDorSection?
    ) : TorbeDorItem() {
        override fun isSameItem(other: TorbeDorItem): Boolean
            = other == this
        override val viewType: Int get() = 20
        /**
         * Any two headers have the same contents; allSelected and sortOrder are compared only
         * through isSameItem's data equality.
         */
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is TorbeDorHeader
    }

    data class TorbeDorFooter(
        val quantity: Int,
        val price: Double
    ) : TorbeDorItem() {
        override fun isSameItem(other: TorbeDorItem): Boolean
            = other == this
        override val viewType: Int get() = 21
        /**
         * Any two footers have the same contents; quantity and price are compared only through
         * isSameItem's data equality.
         */
        override fun hasSameContents(other: TorbeDorItem): Boolean
            = other is TorbeDorFooter
    }

    companion object
}
