/*
 * Turns a Result2 carrying a payment method into an Optional of that method.
 */
package checkout

import app.cache.Result2
import app.checkout.model.PaymentMethod2
import optional.Optional

/**
 * Wrapper for getting the optional value.
 */
internal object OptionalValueWrapper : (Result2<PaymentMethod2>) -> Optional<PaymentMethod2> {
    override fun invoke(it: Result2<PaymentMethod2>): Optional<PaymentMethod2> {
        val value = it.dataOrNull()
        // A null from dataOrNull maps to Optional.None; otherwise the data is wrapped in Some.
        return if (value == null) Optional.None else Optional.Some(value)
    }
}
