/*
 * Holds a nullable code, a numeric value and a type.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VatDto(
  val code: String?,
  val value: Double?,
  val type: String?
)
