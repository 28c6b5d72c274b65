package app.savedcart

import android.content.Context
import app.cart5.CartItemWithProductData
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

/**
 * The rows of the saved cart detail list, as SavedCartPresenter2 builds them and
 * SavedCartDetailAdapter shows them; viewType picks the row's layout in the adapter.
 */
sealed class CartItem2 : DiffItem<CartItem2> {

    abstract val viewType: Int

    override fun isSameItem(other: CartItem2) = other == this

    override fun hasSameContents(other: CartItem2) = other == this

    object Loading : CartItem2() {
        override val viewType: Int get() = 1
    }

    object Error : CartItem2() {
        override val viewType: Int get() = 2
    }

    object Empty : CartItem2() {
        override val viewType: Int get() = 3
    }

    /** The saved cart's products that have no product data, so they are not listed. */
    data class ProductsUnavailableItem(val count: Int) : CartItem2() {
        override val viewType: Int get() = 12
    }

    data class SavedCartHeader(val isChecked: Boolean) : CartItem2() {
        override val viewType: Int get() = 20
    }

    data class ProductCategoryHeader(val title: String) : CartItem2(), LabelSource {
        override val viewType: Int get() = 10

        override val labelResId: Int? get() = null

        override fun getLabel(context: Context): String = title
    }

    data class ProductItem(val item: CartItemWithProductData, val isSelected: Boolean) : CartItem2() {
        override val viewType: Int get() = 11

        override fun isSameItem(other: CartItem2) =
            other is ProductItem && other.item.productIdentifier == item.productIdentifier
    }

    data class SavedCartFooter(val quantity: Int, val price: Double) : CartItem2() {
        override val viewType: Int get() = 21
    }
}
