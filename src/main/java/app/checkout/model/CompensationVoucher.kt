package app.checkout.model

/** A compensation voucher of the cart (OCC compensationVouchers). */
data class CompensationVoucher(
    val code: String?,
    val discountValue: Double?,
    val isActive: Boolean?,
)
