/*
 * Carries one snapshot of the user's position, the store's position, a directions result and the
 * pickup store, any of which may be null.
 */
package app.factories.order

import app.cart4.CombinedPickupStore
import com.google.android.gms.maps.model.LatLng
import se.ixvalor.network.gmaps.DirectionsResult

data class StoreDetailLocationState(
    val userLocation: LatLng?,
    val storeLocation: LatLng?,
    val storeDirectionsResult: DirectionsResult?,
    val pickupStore: CombinedPickupStore?,
)
