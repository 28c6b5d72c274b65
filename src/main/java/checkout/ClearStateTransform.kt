package checkout

/**
 * Transform for clearing the payment type id of the checkout state.
 */
internal object ClearStateTransform : (CheckoutState) -> CheckoutState {
    /**
     * Only the payment type id is cleared; every other field is copied unchanged.
     */
    override fun invoke(it: CheckoutState) =
        it.copy(paymentTypeId = null)
}
