/*
 * Holds the order history response's list of items, which may be null.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccOrderHistoryResultDto(val orders: List<OccOrderHistoryItemDto>?)
