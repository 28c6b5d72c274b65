/*
 * Stores a StoreSelection in deliveryInfoCache under the user and cart pair, the same key that
 * StoreStateLoader reads back.
 */
package app.cart4

import auth.identity.UserGuid
import occ.model.CartIdentifier
import kotlin.Pair

internal class StoreStateSaver(
    private val checkoutManager: CheckoutManager,
    private val userGuid: UserGuid,
    private val cartId: CartIdentifier
) : Function1<StoreSelection, Unit> {
    public override fun invoke(result: StoreSelection) {
        checkoutManager.deliveryInfoCache.put(Pair(userGuid, cartId), result)
    }
}
