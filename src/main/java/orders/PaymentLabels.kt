/*
 * Maps an order's payment subtype and checkout type to string resource IDs for display. Each
 * public function passes its work to a private mapper. The result is null when the order has no
 * subtype, or when toPaymentInfo returns null. The when expressions have no else branch, so they
 * must cover every value of their subject types. Any new value needs its own label branch before
 * this compiles.
 */
package orders

import app.order.Order2
import app.payment.PaymentProcessingInfo
import app.payment.PaymentSubtype
import se.ixvalor.coop.R

fun getPaymentTypeLabel(order: Order2): Int? {
    return paymentSubtypeResId(order)
}

fun getCheckoutTypeLabel(order: Order2): Int? {
    return checkoutTypeResId(order)
}

private fun paymentSubtypeResId(order: Order2): Int? =
    when (order.subPaymentType) {
        PaymentSubtype.ACCOUNT -> R.string.payment_type_subtype_account
        PaymentSubtype.BANK_TRANSFER -> R.string.payment_type_subtype_bank_transfer
        PaymentSubtype.CARD -> R.string.payment_type_subtype_card
        PaymentSubtype.DIRECT_DEBIT -> R.string.payment_type_subtype_direct_debit
        PaymentSubtype.FIXED_AMOUNT -> R.string.payment_type_subtype_fixed_amount
        PaymentSubtype.INVOICE -> R.string.payment_type_subtype_invoice
        PaymentSubtype.INVOICE_BUSINESS -> R.string.payment_type_subtype_invoice_business
        PaymentSubtype.SWISH -> R.string.payment_type_subtype_swish
        PaymentSubtype.PAY_IN_X -> R.string.payment_type_subtype_pay_in_x
        null -> null
    }

/**
 * The payment processing info is worked out again from the order on each call, through
 * toPaymentInfo.
 */
private fun checkoutTypeResId(order: Order2): Int? =
    when (order.toPaymentInfo()) {
        PaymentProcessingInfo.OCC_SWISH -> R.string.checkout_swish
        PaymentProcessingInfo.OCC_KLARNA_CHECKOUT -> R.string.checkout_klarna_checkout
        PaymentProcessingInfo.OCC_FENSALIX -> R.string.checkout_fensalix
        null -> null
    }
