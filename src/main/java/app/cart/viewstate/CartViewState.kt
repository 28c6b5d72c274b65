/*
 * Immutable snapshot of cart screen state; the selected-product count may be null.
 */
package app.cart.viewstate

import app.savedcart.CartItem2

data class CartViewState(
    val cartItems: List<CartItem2>,
    val hasProducts: Boolean,
    val numTotalSelectedProducts: Int?,
    val isAddingProductsToCart: Boolean,
) {
    /**
     * Output is labelled ViewState rather than with the class name.
     */
    override fun toString(): String =
        "ViewState(cartItems=$cartItems, hasProducts=$hasProducts, " +
            "numTotalSelectedProducts=$numTotalSelectedProducts, isAddingProductsToCart=$isAddingProductsToCart)"
}
