package checkout

import occ.model.PickupStoreIdentifier
import optional.Optional

/**
 * Wraps the state's pickup store identifier, which may be null, in an Optional so
 * CombinePickupStoreLambda can use it.
 */
internal object ExtractOptionalPickupStoreLambda : Function1<CheckoutState, Optional<PickupStoreIdentifier>> {
    override fun invoke(state: CheckoutState): Optional<PickupStoreIdentifier> = Optional.fromNullable(state.pickupStoreIdentifier)
}
