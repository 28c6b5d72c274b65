package checkout

/**
 * Selector for getting the delivery address comment or an empty string.
 */
internal object PrimaryStringOrEmptySelector : (CheckoutState) -> String {
    /**
     * A null delivery address comment becomes an empty string, never null.
     */
    override fun invoke(it: CheckoutState) =
        it.deliveryAddressComment ?: ""
}
