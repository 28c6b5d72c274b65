/*
 * Pairs the pickup stores that serve a zipcode with the stores compatible with it.
 */
package app.pickup.zipcode

import app.cart4.CombinedPickupStore

data class TotalPickupStores(
    val pickupStoresServingZipcode: List<CombinedPickupStore>,
    val pickupStoresCompatibleWithZipcode: List<CombinedPickupStore>
)
