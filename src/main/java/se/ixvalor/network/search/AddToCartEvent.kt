/*
 * Moshi model for an add-to-cart event in which every field, including the cart list, is nullable.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToCartEvent(
    val revenue: Double?,
    val quantity: Int?,
    val entity: Entity?,
    val currency: String?,
    val value: Double?,
    val cart: List<CartItem>?
)
