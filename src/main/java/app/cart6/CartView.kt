package app.cart6

import app.cart.AddProductHelper
import app.cart5.CartItemWithProductData
import mvp.BaseView

/**
 * Screen contract for the cart list, covering loading, empty and content states.
 */
interface CartView : BaseView<CartNavigator>, AddProductHelper {

    fun getCartItems(): List<CartItemWithProductData>

    fun isCheckoutAllowed(): Boolean

    fun showErrorMessage(message: String)

    fun hasPendingChanges(): Boolean

    fun showLoading()

    fun showCartItems()

    fun isLoggedIn(): Boolean

    fun showEmptyState()

    fun hideEmptyState()

    /**
     * Takes the decorated item, the same type that getCartItems() returns.
     */
    fun removeItem(item: CartItemWithProductData)
}
