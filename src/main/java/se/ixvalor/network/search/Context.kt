/*
 * Groups an optional Page and Device into one JSON-mapped value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Context(
  val page: Page?,
  val device: Device?,
) {
  /**
   * Empty, so extension functions can be declared on Context.Companion.
   */
  companion object
}
