/*
 * Holds a failed offer-purchase error body whose six text fields may each be absent or null.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseOfferFailureResponse(
    val status: String?,
    val errorCode: String?,
    val type: String?,
    val title: String?,
    val detail: String?,
    val traceId: String?,
)
