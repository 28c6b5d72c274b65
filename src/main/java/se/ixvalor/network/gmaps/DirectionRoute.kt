/*
 * One route: optional bounds and polyline, plus a required list of legs.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionRoute(
    val bounds: DirectionBounds?,
    val legs: List<RouteLeg>,
    val overview_polyline: OverviewPolyline?
)
