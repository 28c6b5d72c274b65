/*
 * Holds two required points, northeast and southwest, read and written as JSON.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionBounds(
    val northeast: DirectionLatLng,
    val southwest: DirectionLatLng
)
