/*
 * Fetches route directions between two places from the Google Maps directions service. The
 * companion object holds fixed map bounds and a center point.
 */
package app.cart4

import directions.GmapsService
import app.ixradex.adapt
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Single
import se.ixvalor.network.gmaps.DirectionsResult

class GmapsDirectionsRepository(private val gmapsApiService: GmapsService) {

    fun fetchDirections(origin: String, destination: String): Single<DirectionsResult> {
        return gmapsApiService.fetchDirections(
            origin = origin,
            destination = destination,
            apiKey = "YOUR_GOOGLE_MAPS_API_KEY"
        ).adapt()
    }

    companion object {
        /**
         * The southwest corner is (54.0, 2.5) and the northeast corner is (70.0, 28.0), in degrees
         * of latitude and longitude.
         */
        val swedenBounds = LatLngBounds(LatLng(54.0, 2.5), LatLng(70.0, 28.0))
        val swedenCenter = LatLng(58.0, 15.0)
    }
}
