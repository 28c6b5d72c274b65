/*
 * Pairs a cart store collection with its items joined to product data.
 */
package app.cart4

import app.cart5.CartItemWithProductData
import occ.model.OccStoreCollection

data class AnalyticsCartWithCartItemsProductData(
    val cart: OccStoreCollection,
    val cartItemsWithProductData: List<CartItemWithProductData>
)
