/*
 * Holds a country-of-origin code and value and converts them to CountryOfOrigin.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

import app.commerce.model.CountryOfOrigin

@JsonClass(generateAdapter = true)
data class CountryOfOriginCodesDto(
  val code: String?,
  val value: String?,
) {
  /**
   * Passes code and value through in that order.
   */
  fun toCountryOfOriginCodes() = CountryOfOrigin(
    code,
    value,
  )
}
