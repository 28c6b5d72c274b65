package app.checkout7

// Checkout exception
class CheckoutException(t: Throwable) : Throwable(t)
