package checkout

import app.checkout.model.PaymentTypeId
import optional.Optional

/**
 * Wraps the state's payment type id, which may be null, in an Optional so CombinePaymentTypeLambda
 * can use it.
 */
internal object ExtractOptionalPaymentMethodLambda : Function1<CheckoutState, Optional<PaymentTypeId>> {
    override fun invoke(state: CheckoutState): Optional<PaymentTypeId> = Optional.fromNullable(state.paymentTypeId)
}
