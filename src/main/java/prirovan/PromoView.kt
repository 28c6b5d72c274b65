/*
 * The view contract the promotion presenter drives: refresh after filter changes, two counts, and
 * rendered shop-list rows.
 */
package prirovan

import mvp.BaseView2
import app.cart.CartView
import shop.navigation.ShopListItem

internal interface PromoView : BaseView2, CartView {
    fun refreshResults()
    fun showResultCount(count: Int)
    fun setPromoCount(count: Int)
    fun showProducts(products: List<ShopListItem>)
}
