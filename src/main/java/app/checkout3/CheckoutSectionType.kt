package app.checkout3

/** The three sections of the checkout screen, in order. */
enum class CheckoutSectionType {
    PAYMENT_TYPE,
    DELIVERY_ADDRESS,
    CONFIRM_ORDER,
}
