/*
 * Builds a new checkout state from the one it is given by filling each listed field from an
 * ordered chain of sources, where the first non-null value wins. Fields not named in the copy keep
 * the incoming state's values.
 */
package checkout

import order.DeliveryInfo
import occ.model.DeliveryTypeIdentifier.DeliveryTypeId

/**
 * Transform for merging multiple checkout states into one.
 */
internal class CheckoutStateMergeTransform(
    private val primary: CheckoutState,
    private val secondary: CheckoutState,
    private val deliveryInfo: DeliveryInfo,
    private val presenter: OccCheckoutPresenter,
    private val deliveryTypeGroup: DeliveryTypeGroup,
    private val deliveryTypeId: DeliveryTypeId?
) : (CheckoutState) -> CheckoutState {
    /**
     * Sources are tried in the order primary, secondary, then deliveryInfo. For
     * pickupStoreIdentifier, the presenter's model comes first and must be a CheckoutView2. For
     * example, if primary.paymentTypeId is null and secondary's is set, secondary's value is used.
     * timeWindowId comes only from deliveryInfo.
     */
    override fun invoke(it: CheckoutState) = it.copy(
        paymentTypeId = primary.paymentTypeId ?: secondary.paymentTypeId ?: deliveryInfo.paymentTypeId,
        deliveryTypeGroup = deliveryTypeGroup,
        deliveryTypeId = deliveryTypeId,
        deliveryAddressId = primary.deliveryAddressId ?: secondary.deliveryAddressId ?: deliveryInfo.deliveryAddress,
        pickupStoreIdentifier = (presenter.model as CheckoutView2).pickupStore ?: primary.pickupStoreIdentifier ?: secondary.pickupStoreIdentifier ?: deliveryInfo.pickupStoreIdentifier,
        timeWindowId = deliveryInfo.timeSlot?.toSlotRequest(),
        deliveryAddressComment = primary.deliveryAddressComment ?: secondary.deliveryAddressComment ?: deliveryInfo.deliveryAddressComment
    )
}
