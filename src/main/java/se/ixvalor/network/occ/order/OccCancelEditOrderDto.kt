/*
 * Maps the server's reply to a cancelled order edit into OccCancelEditOrder. Conversion fails
 * softly, logging and returning null, when status is missing.
 */
package se.ixvalor.network.occ.order

import app.order.OccCancelEditOrder
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
internal data class OccCancelEditOrderDto(
    val cartId: String?,
    val error: String?,
    val status: String?
) {
  fun toOrderItem(): OccCancelEditOrder? {
    // Only status is required. cartId and error may stay null, so a body holding just status still
    // maps.
    if (status == null) {
      Logger.error("Required values were null in OccCancelEditOrderDto: $this")
      return null
    }
    return OccCancelEditOrder(status = status, cartId = cartId, error = error)
  }
}
