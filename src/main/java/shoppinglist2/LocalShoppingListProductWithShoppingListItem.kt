/*
 * Pairs a locally stored list entry with its matched product item, which is null when no item
 * matched.
 */
package shoppinglist2

import app.cart4.LocalShoppingListProduct
import app.models.ShoppingListProductItem

data class LocalShoppingListProductWithShoppingListItem (
    val localShoppingListProduct: LocalShoppingListProduct,
    val shoppingListProductItem: ShoppingListProductItem?
)
