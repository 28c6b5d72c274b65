/*
 * Models each row of the cart list as one sealed type for a diffing adapter. Each subtype reports
 * a fixed view type number and its own rules for comparing rows. Data classes compare by every
 * field in isSameItem, so any field change makes a different item. Their hasSameContents checks
 * only the subtype, or one key field. Objects compare by equality with their single instance.
 */
package app.cart5

import android.content.Context
import androidx.annotation.StringRes
import app.checkout.model.CompensationVoucher
import app.checkout.model.Voucher
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class CartListItem : DiffItem<CartListItem> {
    abstract val viewType: Int
    /**
     * By default no two rows count as the same item; every subtype declared here overrides this.
     */
    override fun isSameItem(other: CartListItem): Boolean = false

    data class CartCheckout(
        val quantity: Int,
        val price: Double,
        val discounts: Double?,
        val isLoading: Boolean
    ) : CartListItem() {

        override val viewType: Int
            get() = 22

        /**
         * Data-class equality covers all four fields, so flipping isLoading from false to true
         * makes a different item, while hasSameContents holds for any two CartCheckout rows.
         */
        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other is CartCheckout
    }

    object EmptyCart : CartListItem() {

        override val viewType: Int
            get() = 23

        override fun isSameItem(other: CartListItem): Boolean = other == EmptyCart
        override fun hasSameContents(other: CartListItem): Boolean = other == EmptyCart
    }

    data class CompensationVouchers(
        val compensationVouchers: List<CompensationVoucher>,
        val appliedVouchers: List<Voucher>,
        val isLoading: Boolean
    ) : CartListItem() {

        override val viewType: Int
            get() = 21

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other is CompensationVouchers
    }

    object Spacer : CartListItem() {

        override val viewType: Int
            get() = 30

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other == this
    }

    object Divider : CartListItem() {

        override val viewType: Int
            get() = 4

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other == this
    }

    object Header2 : CartListItem() {

        override val viewType: Int
            get() = 3

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other == this
    }

    object Title : CartListItem() {
        /**
         * Stored as a field rather than a getter, but it is still the same constant on every read.
         */
        override val viewType: Int = 2

        override fun isSameItem(other: CartListItem) = other == this
        override fun hasSameContents(other: CartListItem) = other == this
    }

    /**
     * isClearingCart defaults to false; two Loading rows are the same item only when this flag
     * matches.
     */
    data class Loading(val isClearingCart: Boolean = false) : CartListItem() {
        override val viewType: Int
            get() = 1

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other is Loading
    }

    data class ProductCategoryHeader(val categoryName: String) : CartListItem(), LabelSource {
        /**
         * No resource id is given, so the label comes only from categoryName through getLabel,
         * which ignores the context.
         */
        override val labelResId: Int? = null

        override fun getLabel(context: Context) = categoryName

        override val viewType: Int
            get() = 10

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean =
            other is ProductCategoryHeader && other.categoryName == categoryName
    }

    data class ProductItem(val item: CartItemWithProductData) : CartListItem() {
        override val viewType: Int
            get() = 11

        override fun isSameItem(other: CartListItem): Boolean = other == this
        /**
         * Only productIdentifier is compared, so two rows for one product whose other item data
         * differ still have the same contents, whereas isSameItem needs the whole item to be
         * equal.
         */
        override fun hasSameContents(other: CartListItem): Boolean =
            other is ProductItem && other.item.productIdentifier == item.productIdentifier
    }

    data class ReplaceableItemsHeader(
        val replaceableStatus: ReplaceableStatus
    ) : CartListItem() {
        override val viewType: Int
            get() = 20

        override fun isSameItem(other: CartListItem): Boolean = other == this
        override fun hasSameContents(other: CartListItem): Boolean = other is ReplaceableItemsHeader

        val titleResId: Int
            /**
             * The when has no else branch, so it must list every ReplaceableStatus, and a new
             * status value needs its own string resource here.
             */
            @StringRes get() = when (replaceableStatus) {
                ReplaceableStatus.ALL -> R.string.cart_replace_all_products
                ReplaceableStatus.SOME -> R.string.cart_replace_some_products
                ReplaceableStatus.NONE -> R.string.cart_replace_no_products
            }
    }

    enum class ReplaceableStatus {
        ALL,
        SOME,
        NONE
    }

    /**
     * Declared empty; it still lets extension members be attached through CartListItem.Companion.
     */
    companion object
}
