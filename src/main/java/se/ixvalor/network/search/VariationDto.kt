/*
 * Pairs a nullable id with an optional nested payload object.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VariationDto(
  val id: String?,
  val payload: PayloadDto?
)
