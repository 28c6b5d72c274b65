package checkout

import optional.Optional

/**
 * Wraps the state's delivery address comment, which may be null, in an Optional.
 */
internal object ExtractOptionalStringLambda : Function1<CheckoutState, Optional<String>> {
    override fun invoke(state: CheckoutState): Optional<String> = Optional.fromNullable(state.deliveryAddressComment)
}
