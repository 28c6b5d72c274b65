/*
 * A latitude and longitude pair read and written through its generated Moshi adapter.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionLatLng(
    val lat: Double,
    val lng: Double
)
