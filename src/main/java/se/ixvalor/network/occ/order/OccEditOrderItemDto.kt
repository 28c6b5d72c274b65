/*
 * Maps the server's reply to an order edit request into OccEditOrderItem. The mapping yields null
 * and logs the DTO when cartId is missing.
 */
package se.ixvalor.network.occ.order

import app.order.OccEditOrderItem
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
internal data class OccEditOrderItemDto(
    val cartId: String?,
    val error: String?,
    val status: String?
) {
  fun toOrderItem(): OccEditOrderItem? {
    // cartId is the required field here, whereas the cancel-edit DTO requires status, so a null
    // status still maps.
    if (cartId == null) {
      Logger.error("Required values were null in OccEditOrderItemDto: $this")
      return null
    }
    return OccEditOrderItem(status = status, cartId = cartId, error = error)
  }
}
