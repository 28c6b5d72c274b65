/*
 * Reads this user and cart pair from the time-slot cache, the key DeliveryTimesConsumer writes,
 * and returns the cache's nullable result as is.
 */
package app.cart4

import auth.identity.UserGuid
import occ.model.CartIdentifier
import app.checkout.model.TimeWindow
import kotlin.Pair

internal class DeliveryTimesLoader(
    private val checkoutManager: CheckoutManager,
    private val userGuid: UserGuid,
    private val cartId: CartIdentifier
) : Function0<List<TimeWindow>?> {
    public override fun invoke(): List<TimeWindow>? {
        return checkoutManager.timeSlotsCache.get(Pair(userGuid, cartId))
    }
}
