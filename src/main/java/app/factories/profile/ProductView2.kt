/*
 * Declares the actions the product screens forward to their presenter: back-style closes, cart
 * reload, quantity changes, adding a product, and getting or setting a navigation-handled flag.
 */
package app.factories.profile

import app.product.CartItem2
import mvp.BaseView
import se.ixvalor.coop.repositories.ProductGroupInfo

interface ProductView2 : BaseView<CartScreen> {

    fun onBackPressed()

    fun setRalveVioNavigationHandled(handled: Boolean)

    fun requestCartReload()

    fun onCloseClicked()

    fun onQuantityChanged(
        productId: Int,
        isPreOrder: Boolean,
    )

    fun onUpClicked()

    fun addProductToCart(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
    )

    fun isRalveVioNavigationHandled(): Boolean

    fun onDismissClicked()
}
