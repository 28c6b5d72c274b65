/*
 * Defines the checkout screen states as singleton objects: initial, loading, loaded and failed.
 */
package app.checkout4

sealed class CheckoutState {
    object Initial : CheckoutState()
    object Loaded : CheckoutState()
    object Failed : CheckoutState()
    object Loading : CheckoutState()
}
