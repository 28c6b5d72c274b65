/*
 * Selects the payment method matching the chosen payment type id.
 */
package checkout

import app.checkout.model.PaymentMethod2
import app.checkout.model.PaymentTypeId
import optional.Optional

internal class FindPaymentMethodLambda(
    private val paymentTypeIdOptional: Optional<PaymentTypeId>
) : Function1<List<PaymentMethod2>, PaymentMethod2?> {
    /**
     * Compares each method's toRequest() form with the chosen id; the first equal one wins,
     * otherwise null.
     */
    override fun invoke(paymentMethodList: List<PaymentMethod2>): PaymentMethod2? = paymentMethodList.find { paymentMethod ->
        paymentMethod.toRequest() == paymentTypeIdOptional.orNull()
    }
}
