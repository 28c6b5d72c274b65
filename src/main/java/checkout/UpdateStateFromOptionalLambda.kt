package checkout

import occ.model.OccPickupStore

/**
 * Sets the pickup store identifier from the given store, or clears it when the store is null.
 */
internal class UpdateStateFromOptionalLambda(
    private val pickupStore: OccPickupStore?
) : Function1<CheckoutState, CheckoutState> {
    override fun invoke(state: CheckoutState): CheckoutState =
        state.copy(pickupStoreIdentifier = pickupStore?.pickupStoreIdentifier)
}
