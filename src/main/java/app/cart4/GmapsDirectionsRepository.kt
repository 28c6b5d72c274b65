package app.cart4

import app.gmaps.GmapsService
import app.ixradex.toApiSingle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Single
import se.ixvalor.network.gmaps.DirectionsResult

class GmapsDirectionsRepository(private val gmapsApiService: GmapsService) {

    /**
     * Requests are sent with this fixed key string.
     */
    fun getDirections(origin: String, destination: String): Single<DirectionsResult> {
        return gmapsApiService.getDirections(
            origin = origin,
            destination = destination,
            key = "YOUR_GOOGLE_MAPS_API_KEY"
        ).toApiSingle()
    }

    companion object {
        /**
         * Bounds span latitude 54 to 70 and longitude 2.5 to 28.
         */
        val swedenBounds = LatLngBounds(LatLng(54.0, 2.5), LatLng(70.0, 28.0))
        val swedenCenter = LatLng(58.0, 15.0)
    }
}
