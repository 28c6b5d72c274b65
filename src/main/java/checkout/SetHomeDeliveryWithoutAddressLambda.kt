package checkout

import occ.model.DeliveryTypeIdentifier

/**
 * Lambda that sets home delivery state without updating address or time window.
 */
internal object SetHomeDeliveryWithoutAddressLambda : Function1<CheckoutState, CheckoutState> {
    /**
     * Leaves the time window and address as they were; only group and type change.
     */
    override fun invoke(state: CheckoutState): CheckoutState {
        return state.copy(
            deliveryTypeGroup = DeliveryTypeGroup.HOME_DELIVERY,
            deliveryTypeId = DeliveryTypeIdentifier.DeliveryTypeId("homedelivery")
        )
    }
}
