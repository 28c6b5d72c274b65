/*
 * Holds an optional code, image URL and priority, mapped to JSON by Moshi.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConsumerInformationSymbolCodeDto(
  val code: String?,
  val imageUrl: String?,
  val priority: Int?,
)
