/*
 * Returns a copy of the checkout state with its delivery address cleared.
 */
package checkout

internal object ClearStateLambda : Function1<CheckoutState, CheckoutState> {
    override fun invoke(state: CheckoutState): CheckoutState {
        return state.copy(deliveryAddressId = null)
    }
}
