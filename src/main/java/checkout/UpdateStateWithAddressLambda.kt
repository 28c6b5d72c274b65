package checkout

import app.checkout.model.Address

/**
 * Stores the given address as the delivery address in a copy of the checkout state.
 */
internal class UpdateStateWithAddressLambda(
    private val address: Address
) : Function1<CheckoutState, CheckoutState> {
    override fun invoke(state: CheckoutState): CheckoutState {
        return state.copy(
            deliveryAddressId = address
        )
    }
}
