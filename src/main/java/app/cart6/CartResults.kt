/*
 * Holds a cart result and its decorated item list result together, returning each unchanged from
 * its own getter.
 */
package app.cart6

import app.cache.Result2
import app.cart5.CartItemWithProductData
import occ.model.OccCart

class CartResults(
    private val cartResult: Result2<OccCart>,
    private val cartItemsWithDataResult: Result2<List<CartItemWithProductData>>
) {
    fun getCartItemsResult(): Result2<List<CartItemWithProductData>> = cartItemsWithDataResult

    fun getCartResult(): Result2<OccCart> = cartResult
}
