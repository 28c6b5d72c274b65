package checkout

/**
 * Transform for setting the 7th field.
 */
internal class SetSeventhFieldTransform(private val value: String) : (CheckoutState) -> CheckoutState {
    /**
     * Despite the name, this sets only the delivery address comment.
     */
    override fun invoke(it: CheckoutState) =
        it.copy(deliveryAddressComment = value)
}
