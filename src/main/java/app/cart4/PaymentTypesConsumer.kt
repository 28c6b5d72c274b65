/*
 * Caches a list of payment methods in deliveryTimesCache, keyed by the current user's guid. When
 * currentUser is null, the list is dropped.
 */
package app.cart4

import app.checkout.model.PaymentMethod2 as PaymentMethod

internal class PaymentTypesConsumer(
    private val checkoutManager: CheckoutManager
) : Function1<List<PaymentMethod>, Unit> {
    public override fun invoke(paymentMethods: List<PaymentMethod>) {
        checkoutManager.userRepository.currentUser?.let { userGuid ->
            checkoutManager.deliveryTimesCache.put(userGuid, paymentMethods)
        }
    }
}
