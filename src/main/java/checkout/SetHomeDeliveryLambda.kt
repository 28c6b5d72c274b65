/*
 * Switches checkout state to home delivery with a given time window, leaving address and other
 * fields unchanged.
 */
package checkout

import app.checkout.model.TimeWindow
import occ.model.DeliveryTypeIdentifier

/**
 * Lambda that sets home delivery state with a time window.
 */
internal class SetHomeDeliveryLambda(
    private val timeWindow: TimeWindow
) : Function1<CheckoutState, CheckoutState> {
    /**
     * The delivery type id is always the fixed string homedelivery; the slot comes from
     * timeWindow.toSlotRequest().
     */
    override fun invoke(state: CheckoutState): CheckoutState {
        return state.copy(
            deliveryTypeGroup = DeliveryTypeGroup.HOME_DELIVERY,
            deliveryTypeId = DeliveryTypeIdentifier.DeliveryTypeId("homedelivery"),
            timeWindowId = timeWindow.toSlotRequest()
        )
    }
}
