/*
 * Holds an optional product id, quantity and item price, mapped to JSON by Moshi.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItem(
  val productId: String?,
  val quantity: Int?,
  val itemPrice: Double?,
)
