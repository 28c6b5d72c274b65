/*
 * Wraps any list of payment methods, including an empty one, in Result.Success and never produces
 * a failure.
 */
package app.cart4

import app.cache.Result2 as Result
import app.checkout.model.PaymentMethod2 as PaymentMethod

internal object PaymentTypesResultMapper : Function1<List<PaymentMethod>, Result<List<PaymentMethod>>> {
    public override fun invoke(it: List<PaymentMethod>): Result<List<PaymentMethod>> {
        return Result.Success(it)
    }
}
