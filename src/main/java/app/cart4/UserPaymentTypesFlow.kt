/*
 * Given an optional user guid, streams the cart's current payment method and refetches it on each
 * checkout update. Without a guid, the stream errors with UserNotLoggedInException.
 */
package app.cart4

import app.checkout.model.PaymentMethod2 as PaymentMethod
import auth.identity.UserGuid
import occ.model.CartIdentifier
import optional.Optional
import io.reactivex.ObservableSource
import io.reactivex.Observable
import se.ixvalor.coop.repositories.UserNotLoggedInException

internal class UserPaymentTypesFlow(
    private val checkoutManager: CheckoutManager,
    private val cartId: CartIdentifier
) : Function1<Optional<UserGuid>, ObservableSource<out Optional<PaymentMethod>>> {
    public override fun invoke(userGuidOptional: Optional<UserGuid>): ObservableSource<out Optional<PaymentMethod>> {
        val userGuid = userGuidOptional.orNull()
        val result: Observable<out Optional<PaymentMethod>>
        if (userGuid != null) {
            // just(Unit) triggers an immediate first fetch, and each checkoutUpdateSubject
            // emission triggers a later one.
            val updates = Observable
                    .just(Unit)
                    .mergeWith(checkoutManager.checkoutUpdateSubject)
            // switchMapSingle abandons a fetch still in flight when a newer update arrives, so
            // only the latest result is emitted.
            result = updates.switchMapSingle(PaymentTypesLoader(checkoutManager, userGuid, cartId))
        } else {
            result = Observable
                    .error(UserNotLoggedInException())
        }
        return result
    }
}
