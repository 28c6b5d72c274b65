/*
 * Models the checkout screen's state as a closed set of cases, each carrying the cart items, the
 * cart, the edit-mode and cancel flags and the member flag. The cases differ only in extra data:
 * CheckoutEnabled holds totalSum, CheckoutDisabled adds amountLeftUntilCheckoutAvailable,
 * CheckoutPriceLoading holds no amount, and Other has defaults for everything but cartItems. Being
 * sealed, a `when` over CheckoutState can cover all four cases without an else branch.
 */
package app.cart6

import app.cart5.CartListItem
import occ.model.OccCart

sealed class CheckoutState {
    /**
     * Both flags default to true and only Other overrides them, so CheckoutDisabled and
     * CheckoutPriceLoading still report true here.
     */
    open val isCheckoutEnabled: Boolean = true
    open val isClearCartEnabled: Boolean = true

    abstract val cart: OccCart?
    abstract val isEditMode: Boolean
    abstract val isCancellingEditMode: Boolean
    abstract val isUserMember: Boolean

    abstract val cartItems: List<CartListItem>

    data class CheckoutEnabled(
            override val cartItems: List<CartListItem>,
            override val cart: OccCart?,
            override val isEditMode: Boolean,
            val editPaymentWhitelist: List<String>,
            override val isCancellingEditMode: Boolean,
            val totalSum: Double,
            override val isUserMember: Boolean
    ) : CheckoutState()

    /**
     * The amount left to reach checkout is kept next to totalSum.
     */
    data class CheckoutDisabled(
            override val cartItems: List<CartListItem>,
            override val cart: OccCart?,
            override val isEditMode: Boolean,
            val editPaymentWhitelist: List<String>,
            override val isCancellingEditMode: Boolean,
            val amountLeftUntilCheckoutAvailable: Double,
            val totalSum: Double,
            override val isUserMember: Boolean
    ) : CheckoutState()

    /**
     * isUserMember defaults to false here, while CheckoutEnabled and CheckoutDisabled must be
     * given it.
     */
    data class CheckoutPriceLoading(
            override val cartItems: List<CartListItem>,
            override val cart: OccCart?,
            override val isEditMode: Boolean,
            val editPaymentWhitelist: List<String>,
            override val isCancellingEditMode: Boolean,
            override val isUserMember: Boolean = false
    ) : CheckoutState()

    /**
     * Every field but cartItems has a default, so Other(emptyList()) is valid and has checkout and
     * clear-cart both off.
     */
    data class Other(
            override val cartItems: List<CartListItem>,
            override val cart: OccCart? = null,
            override val isEditMode: Boolean = false,
            val editPaymentWhitelist: List<String> = emptyList(),
            override val isCancellingEditMode: Boolean = false,
            override val isUserMember: Boolean = false,
            val shouldEnableClearCart: Boolean = false
    ) : CheckoutState() {

        override val isCheckoutEnabled: Boolean = false
        // The getter reads the constructor flag on each access, so copy(shouldEnableClearCart =
        // true) turns clear-cart on.
        override val isClearCartEnabled: Boolean
            get() = shouldEnableClearCart
    }
}
