/*
 * Holds a voucher's coupon code, value and active flag, each nullable.
 */
package app.checkout.voucher

data class OccCompensationVoucher(
        val couponCode: String?,
        val value: Double?,
        val active: Boolean?
)
