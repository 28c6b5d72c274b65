/*
 * Lists what the checkout view can render: loading, failure, or a full snapshot of cart, order,
 * fee text, progress and editability.
 */
package ordercheckout

import app.order.Order2
import occ.model.OccCart

sealed class CheckoutState {
    object Loading : CheckoutState()
    /**
     * Declares no equals, so two Error instances never compare equal.
     */
    class Error : CheckoutState()
    data class Complete(
        val cart: OccCart,
        val order: Order2,
        val overriddenReservationFeeText: String,
        val checkoutProgressing: Boolean,
        val isPaymentEditable: Boolean
    ) : CheckoutState()
}
