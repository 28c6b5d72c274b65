package promo

import app.cart.CartView
import mvp.BaseView2
import shop.navigation.ShopListItem

/**
 * The product list of one promotion.
 */
interface PromoView : BaseView2, CartView {
    fun setItems(items: List<ShopListItem>)
}
