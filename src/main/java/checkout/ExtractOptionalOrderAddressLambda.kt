package checkout

import app.checkout.model.Address
import optional.Optional

/**
 * Wraps the state's delivery address, which may be null, in an Optional for downstream combiners.
 */
internal object ExtractOptionalOrderAddressLambda : Function1<CheckoutState, Optional<Address>> {
    override fun invoke(state: CheckoutState): Optional<Address> = Optional.fromNullable(state.deliveryAddressId)
}
