/*
 * Given an optional user guid, removes a voucher from the cart as a Completable and retries the
 * call once. When the guid is absent, it fails with UserNotLoggedInException without calling the
 * API.
 */
package app.cart4

import app.ixradex.ApiCallAdapter
import auth.identity.UserGuid
import app.checkout.model.VoucherIdentifier
import occ.model.CartIdentifier
import optional.Optional
import io.reactivex.Completable
import io.reactivex.CompletableSource
import se.ixvalor.coop.repositories.UserNotLoggedInException

internal class UserCartCheckoutMapper(
    private val checkoutManager: CheckoutManager,
    private val cartId: CartIdentifier,
    private val voucherIdentifier: VoucherIdentifier
) : Function1<Optional<UserGuid>, CompletableSource> {
    public override fun invoke(userGuidOptional: Optional<UserGuid>): CompletableSource {
        val userGuid = userGuidOptional.orNull()
        val result: Completable
        if (userGuid != null) {
            // ignoreElement drops the response value so that only completion or error is
            // signalled. retry(1) resubscribes once after an error.
            result = ApiCallAdapter
                    .adapt(checkoutManager.occCheckoutApiService.removeVoucher2(userGuid, cartId, voucherIdentifier))
                    .ignoreElement()
                    .retry(1)
        } else {
            result = Completable.error(UserNotLoggedInException())
        }
        return result
    }
}
