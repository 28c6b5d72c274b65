/*
 * Models each row of an order receipt list as one of a closed set of item kinds, each with the
 * data its row shows. Each kind returns a fixed viewType number, which ReceiptAdapter.createHolder
 * maps to a layout and a view holder. Items take part in diffing through isSameItem and
 * hasSameContents. Section headers are also a LabelSource, so their title comes from either a
 * string resource or a literal string.
 */
package se.ixvalor.coop.feature.profilenavigation.orderreceipt

import android.content.Context
import androidx.annotation.StringRes
import app.order.Order2
import app.order.OrderItem
import orders.OrderWithProductData
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class OrderReceiptItem : DiffItem<OrderReceiptItem> {

    /**
     * Returns false for every pair, so no two receipt items are ever reported as the same item,
     * whatever hasSameContents says.
     */
    override fun isSameItem(other: OrderReceiptItem): Boolean = false

    /**
     * Each kind needs its own number, and that number must match a branch in
     * ReceiptAdapter.createHolder, because an unknown value makes it throw.
     */
    abstract val viewType: Int

    object LoadingItem : OrderReceiptItem() {
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            return other is LoadingItem
        }

        override val viewType: Int
            get() = 1
    }

    object ErrorItem : OrderReceiptItem() {
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            return other is ErrorItem
        }

        override val viewType: Int
            get() = 2
    }

    data class ProductItem(val product: OrderWithProductData) : OrderReceiptItem() {
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            // Compares only the two product identifiers, so a change in any other product field
            // does not count as different contents.
            return other is ProductItem &&
                    product.productIdentifier == other.product.productIdentifier &&
                    product.orderProduct.productIdentifier == other.product.orderProduct.productIdentifier
        }

        override val viewType: Int
            get() = 11
    }

    data class AnonymousProductItem(val product: OrderItem) : OrderReceiptItem() {
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            return other is AnonymousProductItem && product == other.product
        }

        override val viewType: Int
            get() = 12
    }

    sealed class SectionHeaderItem : OrderReceiptItem(), LabelSource {
        data class Resource(@StringRes private val title: Int) : SectionHeaderItem() {
            override fun getLabel(context: Context): String {
                return context.getString(title)
            }
        }

        data class Text(private val title: String) : SectionHeaderItem() {
            override fun getLabel(context: Context): String {
                return title
            }
        }

        override val labelResId: Int?
            get() = null

        /**
         * Uses data-class equality, so a Resource header and a Text header never match, even when
         * they show the same label.
         */
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            return other == this
        }

        override val viewType: Int
            get() = 13
    }

    data class SummaryItem(
        val order: Order2,
        val reservationFeeDialogMessage: String,
        val reservationFeeDialogTitle: String,
    ) : OrderReceiptItem() {

        override val viewType: Int
            get() = 14

        /**
         * Treats any two summaries as having the same contents, whatever order or dialog texts
         * they hold.
         */
        override fun hasSameContents(other: OrderReceiptItem): Boolean {
            return other is SummaryItem
        }
    }

    companion object
}
