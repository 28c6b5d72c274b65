package checkout

/**
 * Lambda that clears delivery address ID from state after address error.
 */
internal object ClearStateAfterAddressErrorLambda : Function1<CheckoutState, CheckoutState> {
    /**
     * Clears only the delivery address, leaving payment and pickup fields untouched.
     */
    override fun invoke(state: CheckoutState): CheckoutState = state.copy(deliveryAddressId = null)
}
