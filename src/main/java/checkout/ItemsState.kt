/*
 * Tags the checkout item list with one of four load states; every state carries the items, so
 * loading or error screens can still show them.
 */
package checkout

import app.checkout3.CheckoutItem

sealed class ItemsState {
    abstract val items: List<CheckoutItem>

    data class Loading(override val items: List<CheckoutItem>) : ItemsState()
    data class Complete(override val items: List<CheckoutItem>) : ItemsState()
    data class Error(override val items: List<CheckoutItem>) : ItemsState()
    data class Incomplete(override val items: List<CheckoutItem>) : ItemsState()
}
