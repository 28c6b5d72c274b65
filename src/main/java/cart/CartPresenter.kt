/*
 * Presenter contract for the cart screen: back and close handling, opening the cart overview and
 * adding a product from a product group.
 */
package cart

import app.product.CartItem
import mvp.BaseView
import se.ixvalor.coop.repositories.ProductGroupInfo

interface CartPresenter : BaseView<CartView> {
    fun onBackPressed()
    fun onCloseClicked()
    fun onCartClicked()
    fun addProduct(product: CartItem, fromGroup: ProductGroupInfo)
}
