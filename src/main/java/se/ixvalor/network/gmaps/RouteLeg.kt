/*
 * One leg of a route: start and end points with duration and distance.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteLeg(
	val end_location: DirectionLatLng,
	val start_location: DirectionLatLng,
	val duration: DirectionTextValue,
	val distance: DirectionTextValue
)
