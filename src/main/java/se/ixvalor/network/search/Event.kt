/*
 * Holds one event record for Moshi JSON mapping; every field may be null, and only campaign has a
 * default (null) when omitted.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    val type: String?,
    val entity: Entity?,
    val orderId: String?,
    val uniqueTransactionId: String?,
    val quantity: Int?,
    val revenue: Double?,
    val currency: String?,
    val value: Double?,
    val cart: List<CartItem>?,
    val campaign: String? = null
)
