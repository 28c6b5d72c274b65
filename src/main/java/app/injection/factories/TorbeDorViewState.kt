/*
 * Holds one snapshot of the screen: the listed items, the selected count and whether a cart add is
 * in progress. Value equality makes two identical snapshots compare equal.
 */
package app.injection.factories

import app.torbedor.TorbeDorItem

class TorbeDorViewState(
    val recentlyOrderedItems: List<TorbeDorItem>,
    val numTotalSelectedProducts: Int?,
    val isAddingProductsToCart: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorbeDorViewState) return false

        if (recentlyOrderedItems != other.recentlyOrderedItems) return false
        if (numTotalSelectedProducts != other.numTotalSelectedProducts) return false
        if (isAddingProductsToCart != other.isAddingProductsToCart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recentlyOrderedItems.hashCode()
        // Calling hashCode on a null Int? gives 0, so a null count hashes like 0 here, while
        // equals still tells the two apart.
        result = 31 * result + numTotalSelectedProducts.hashCode()
        result = 31 * result + (if (isAddingProductsToCart) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewState(" +
                "recentlyOrderedItems=$recentlyOrderedItems, " +
                "numTotalSelectedProducts=$numTotalSelectedProducts, " +
                "isAddingProductsToCart=$isAddingProductsToCart" +
                ")"
    }
}
