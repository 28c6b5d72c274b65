/*
 * Pairs an integer value with its text; both are required.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionTextValue(
    val value: Int,
    val text: String
)
