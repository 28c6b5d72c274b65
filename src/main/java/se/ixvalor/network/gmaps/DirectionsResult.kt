/*
 * Holds a required status string and an optional list of routes.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionsResult(
    val status: String,
    val routes: List<DirectionRoute>?
)
