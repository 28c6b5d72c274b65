/*
 * Reads the cached StoreSelection for this user and cart pair from deliveryInfoCache, the key
 * StoreStateSaver writes, and returns the nullable result unchanged.
 */
package app.cart4

import auth.identity.UserGuid
import occ.model.CartIdentifier
import kotlin.Pair

internal class StoreStateLoader(
    private val checkoutManager: CheckoutManager,
    private val userGuid: UserGuid,
    private val cartId: CartIdentifier
) : Function0<StoreSelection?> {
    public override fun invoke(): StoreSelection? {
        return checkoutManager.deliveryInfoCache.get(Pair(userGuid, cartId))
    }
}
