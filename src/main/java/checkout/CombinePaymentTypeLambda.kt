/*
 * Resolves the chosen payment method by mapping the loaded payment method list through
 * FindPaymentMethodLambda, so the result holds the matching PaymentMethod2 or null when nothing
 * matches.
 */
package checkout

import app.cache.Result2
import app.checkout.model.PaymentMethod2
import app.checkout.model.PaymentTypeId
import optional.Optional

internal object CombinePaymentTypeLambda : Function2<Optional<PaymentTypeId>, Result2<List<PaymentMethod2>>, Result2<PaymentMethod2?>> {
    override fun invoke(paymentTypeIdOptional: Optional<PaymentTypeId>, paymentTypesResult: Result2<List<PaymentMethod2>>): Result2<PaymentMethod2?> =
        paymentTypesResult.map(FindPaymentMethodLambda(paymentTypeIdOptional))
}
