/*
 * Declares the callbacks a checkout screen implements on top of EventHandler, so presentation
 * logic can drive it. These cover loading toggles, step switching through CheckoutStep, enabling
 * submit, and showing sessions, vouchers, validation error codes, cart entry removals and checkout
 * items.
 */
package checkout

import app.cart.validation.ValidationErrorCode
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.SwishSession
import app.checkout.model.Voucher
import app.checkout3.CheckoutItem
import app.events.EventHandler
import occ.model.CartEntryRemoval

interface CheckoutView :
    EventHandler {
    fun showTimeWindow(timeSelection: KlarnaSession)
    fun showLoading()
    fun showOrderConfirmed()
    fun showEmptyState()
    fun showCheckoutComplete()
    fun showAddress(address: Voucher)
    fun showLoading(loading: Boolean)
    fun showShippingMethod(shippingMethod: SwishSession)
    fun showCartItems(checkoutSteps: List<ValidationErrorCode>)
    /**
     * selectedStore is nullable, so the store list can be shown with no store chosen.
     */
    fun showPickupStores(errors: List<CartEntryRemoval>, selectedStore: String?)
    fun showPaymentSelection(payment: FensalixSession)
    fun showCheckoutItems(trackingProducts: List<CheckoutItem>)
    fun showStep(stepNumber: CheckoutStep)
    fun setSubmitEnabled(validCart: Boolean)
    fun hideLoading()
}
