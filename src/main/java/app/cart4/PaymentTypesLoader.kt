/*
 * Ignores its Unit trigger and fetches the current payment method for this user and cart. It maps
 * the response through ApiResponseOptionalMapper, adapts the call with ApiCallAdapter, and retries
 * it. UserPaymentTypesFlow calls it on each update.
 */
package app.cart4

import app.checkout.model.PaymentMethod2 as PaymentMethod
import app.ixradex.ApiCallAdapter
import auth.identity.UserGuid
import occ.model.CartIdentifier
import optional.Optional
import io.reactivex.SingleSource

internal class PaymentTypesLoader(
    private val checkoutManager: CheckoutManager,
    private val userGuid: UserGuid,
    private val cartId: CartIdentifier
) : Function1<Unit, SingleSource<out Optional<PaymentMethod>>> {
    public override fun invoke(it: Unit): SingleSource<out Optional<PaymentMethod>> {
        // retry(1) resubscribes once after an error, so only a second consecutive failure reaches
        // the subscriber.
        return ApiCallAdapter
                .adapt(checkoutManager
                        .occCheckoutApiService
                        .fetchCurrentPaymentMethod2(userGuid, cartId)
                        .map(ApiResponseOptionalMapper))
                .retry(1)
    }
}
