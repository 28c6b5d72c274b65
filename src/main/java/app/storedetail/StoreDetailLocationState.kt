/*
 * Carries the user's position, the store's position and an optional directions result, each of
 * which may be null.
 */
package app.storedetail

import com.google.android.gms.maps.model.LatLng
import se.ixvalor.network.gmaps.DirectionsResult

data class StoreDetailLocationState(
        val userLocation: LatLng?,
        val storeLocation: LatLng?,
        val storeDirectionsResult: DirectionsResult?)
