package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass

/**
 * The body of a voucher purchase: the channel the purchase is made from.
 */
@JsonClass(generateAdapter = true)
data class PurchaseRalveVioBody(
    val channel: String
)
