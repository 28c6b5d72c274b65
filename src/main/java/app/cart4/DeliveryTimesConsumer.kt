/*
 * Stores a fetched list of delivery time windows in the checkout manager's time-slot cache, keyed
 * by the user and cart pair that DeliveryTimesLoader reads.
 */
package app.cart4

import auth.identity.UserGuid
import occ.model.CartIdentifier
import app.checkout.model.TimeWindow
import kotlin.Pair

internal class DeliveryTimesConsumer(
    private val checkoutManager: CheckoutManager,
    private val userGuid: UserGuid,
    private val cartId: CartIdentifier
) : Function1<List<TimeWindow>, Unit> {
    public override fun invoke(timeWindows: List<TimeWindow>) {
        checkoutManager.timeSlotsCache.put(Pair(userGuid, cartId), timeWindows)
    }
}
