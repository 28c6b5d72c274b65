/*
 * Wraps a single nullable points string, read and written as JSON.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverviewPolyline(
    val points: String?
)
