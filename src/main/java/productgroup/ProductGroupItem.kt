package productgroup

import app.product.CartItem2
import ui.adapter.DiffItem

/**
 * A cell of a horizontal product group: a product at its position in the group, or a placeholder
 * shown while the group loads.
 */
sealed class ProductGroupItem : DiffItem<ProductGroupItem> {

    abstract val index: Int

    data class Product(
        val product: CartItem2,
        val displayPriceSplash: Boolean,
        override val index: Int
    ) : ProductGroupItem() {
        override fun isSameItem(other: ProductGroupItem) =
            other is Product && other.product.productId == product.productId

        override fun hasSameContents(other: ProductGroupItem) = other == this
    }

    data class Placeholder(override val index: Int) : ProductGroupItem() {
        override fun isSameItem(other: ProductGroupItem) = other is Placeholder && other.index == index

        override fun hasSameContents(other: ProductGroupItem) = other == this
    }
}
