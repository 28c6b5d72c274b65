/*
 * Declares the actions a cart view offers, parameterizing BaseView with CartNavigator and also
 * taking on AddProductHelper's members.
 */
package app.cart6

import app.cart.AddProductHelper
import app.cart5.CartItemWithProductData
import mvp.BaseView

interface CartView : BaseView<CartNavigator>, AddProductHelper {

    fun getCartItems(): List<CartItemWithProductData>

    fun hasPickupStore(): Boolean

    fun saveCart(savedCartName: String)

    fun hasZipcode(): Boolean

    fun onEditCancelConfirmed()

    fun logBeginCheckout()

    fun isLoggedIn(): Boolean

    fun onDeliveryModeClicked()

    fun clearCart()

    fun removeItem(item: CartItemWithProductData)
}
