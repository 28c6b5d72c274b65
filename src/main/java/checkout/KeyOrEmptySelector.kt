package checkout

/**
 * Selector for getting the promo code or an empty string.
 */
internal object KeyOrEmptySelector : (CheckoutState) -> String {
    /**
     * A null promo code becomes an empty string, so callers never receive null.
     */
    override fun invoke(it: CheckoutState) =
        it.promoCode ?: ""
}
