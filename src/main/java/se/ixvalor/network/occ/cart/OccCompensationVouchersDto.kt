/*
 * Wraps the voucher list response and maps it to domain vouchers.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import app.checkout.model.CompensationVoucher

@JsonClass(generateAdapter = true)
internal data class OccCompensationVouchersDto(val compensationVouchers: List<OccCompensationVoucherDto>) {
  /**
   * Copies the fields one to one, nulls included, and an empty list maps to an empty list.
   */
  fun toDomainVouchers(): List<CompensationVoucher> = compensationVouchers.map { dto ->
    CompensationVoucher(code = dto.couponCode, discountValue = dto.value, isActive = dto.active)
  }
}
