/*
 * Holds nullable id, name, type and decisionId strings and a VariationDto list, serialized by
 * Moshi.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChoiceDto(
  val id: String?,
  val name: String?,
  val type: String?,
  val decisionId: String?,
  val variations: List<VariationDto>?,
)
