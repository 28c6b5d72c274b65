package checkout

/**
 * Lambda that clears payment type ID from state after payment error.
 */
internal object ClearStateAfterPaymentErrorLambda : Function1<CheckoutState, CheckoutState> {
    /**
     * Clears only the payment type, so the next selection starts with none chosen.
     */
    override fun invoke(state: CheckoutState): CheckoutState = state.copy(paymentTypeId = null)
}
