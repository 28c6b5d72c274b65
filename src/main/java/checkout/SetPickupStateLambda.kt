/*
 * Switches checkout state to pickup, taking the delivery type code from the caller and the store
 * and slot from the cart.
 */
package checkout

import occ.model.DeliveryTypeIdentifier
import occ.model.OccCart

/**
 * Lambda that sets pickup state with code, cart time window, and store.
 */
internal class SetPickupStateLambda(
    private val code: String,
    private val cart: OccCart
) : Function1<CheckoutState, CheckoutState> {
    override fun invoke(state: CheckoutState): CheckoutState {
        // Precondition: cart.timeWindow must be set, because the non-null assertion throws
        // NullPointerException otherwise; any address already in the state is kept.
        return state.copy(
            deliveryTypeGroup = DeliveryTypeGroup.PICKUP,
            deliveryTypeId = DeliveryTypeIdentifier.DeliveryTypeId(code),
            pickupStoreIdentifier = cart.getPointOfServiceInfo(),
            timeWindowId = cart.timeWindow!!.toSlotRequest()
        )
    }
}
