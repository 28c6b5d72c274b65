package checkout

import occ.model.DeliveryTypeIdentifier
import occ.model.OccCart

/**
 * Lambda that sets pickup store state with code and cart info.
 */
internal class SetPickupStoreLambda(
    private val code: String,
    private val cart: OccCart
) : Function1<CheckoutState, CheckoutState> {
    /**
     * Unlike the full pickup state, the time window in state is left unchanged here.
     */
    override fun invoke(state: CheckoutState): CheckoutState {
        return state.copy(
            deliveryTypeGroup = DeliveryTypeGroup.PICKUP,
            deliveryTypeId = DeliveryTypeIdentifier.DeliveryTypeId(code),
            pickupStoreIdentifier = cart.getPointOfServiceInfo()
        )
    }
}
