package app.cart4

import app.ixradex.ApiCallAdapter
import auth.identity.UserGuid
import app.checkout.model.VoucherIdentifier
import occ.model.CartIdentifier
import optional.Optional
import io.reactivex.b_2
import io.reactivex.f_2
import se.ixvalor.coop.repositories.UserNotLoggedInException

/**
 * Removes a voucher from the cart for the current user; fails with UserNotLoggedInException when
 * no user is present.
 */
internal class UserCartCheckoutMapper(
    private val checkoutManager: CheckoutManager,
    private val cartId: CartIdentifier,
    private val voucherIdentifier: VoucherIdentifier
) : Function1<Optional<UserGuid>, f_2> {
    public override fun invoke(userGuidOptional: Optional<UserGuid>): f_2 {
        // An empty Optional means no signed-in user, so the API is never called.
        val userGuid = userGuidOptional.orNull()
        val result: b_2
        if (userGuid != null) {
            result = ApiCallAdapter
                    .adapt(checkoutManager.checkoutApi.removeVoucher(userGuid, cartId, voucherIdentifier))
                    .q()
                    .F(1)
        } else {
            result = b_2.t(UserNotLoggedInException())
        }
        return result
    }
}
