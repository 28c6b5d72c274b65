/*
 * Holds a single optional title string mapped from JSON.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomDto(
  val title: String?,
)
