/*
 * View contract receiving each rendered ViewState, alongside base view and cart item callbacks.
 */
package app.productdetail

import app.cart.CartView as ProductItem
import mvp.BaseView2

interface ProductDetailView2 : BaseView2, ProductItem {
    fun showProductState(productState: ViewState)
}
