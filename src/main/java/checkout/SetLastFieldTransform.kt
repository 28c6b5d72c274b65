package checkout

/**
 * Transform for setting the last field.
 */
internal class SetLastFieldTransform(private val value: String) : (CheckoutState) -> CheckoutState {
    /**
     * Despite the name, this sets only the promo code.
     */
    override fun invoke(it: CheckoutState) =
        it.copy(promoCode = value)
}
