/*
 * Holds one compensation voucher's coupon code, active flag and value, all optional.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OccCompensationVoucherDto(
  val couponCode: String?,
  val active: Boolean?,
  val value: Double?
)
