/*
 * Lists the checkout steps passed to CheckoutView.showStep.
 */
package checkout

enum class CheckoutStep {
    PAYMENT_TYPE,
    DELIVERY_TYPE,
    DELIVERY_ADDRESS,
    DELIVERY_ADDRESS_NOT_VALID,
    PICKUP_STORE,
    TIME_WINDOW,
    CONFIRM_CHECKOUT,
    OTHER
}
