/*
 * Holds a cookie's name, value and maxAge as nullable fields, with no conversion.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookiesDto(
  val name: String?,
  val value: String?,
  val maxAge: Int?,
)
