/*
 * Declares the navigation and feedback calls that a cart screen can ask of the view hosting it, in
 * one interface.
 */
package app.cart6

import app.cart.CartView as ProductItem
import app.order.Order2
import mvp.BaseView2
import se.ixvalor.data.occ.OrderIdentifier

/**
 * ProductItem here is app.cart.CartView imported under another name, not the CartView interface
 * declared in this package.
 */
interface CartNavigator : BaseView2, ProductItem {

    fun openHome()

    fun openCompensationVouchers()

    fun openOrderEdit()

    fun openStoreSelection()

    fun showCartState(state: CheckoutState)

    fun openOrderResult(success: Boolean, order: Order2)

    fun openOrderDetails(identifier: OrderIdentifier)

    fun openLink(link: String)

    fun openLogin()

    fun goBack()

    fun showToast(message: String)

    fun goBackToCart()
}
