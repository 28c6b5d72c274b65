/*
 * Groups a nullable zip code, cart entry removals and a pickup store.
 */
package obviria

import occ.model.CartEntryRemoval
import occ.model.OccPickupStore

class PickupCart(
    val zipcode: String?,
    val products: List<CartEntryRemoval>?,
    val pickupStore: OccPickupStore?
)
