package checkout

/**
 * Selector for getting the delivery address comment or an empty string.
 */
internal object SecondaryStringOrEmptySelector : (CheckoutState) -> String {
    /**
     * Reads the same field as PrimaryStringOrEmptySelector, with the same empty-string fallback.
     */
    override fun invoke(it: CheckoutState) =
        it.deliveryAddressComment ?: ""
}
