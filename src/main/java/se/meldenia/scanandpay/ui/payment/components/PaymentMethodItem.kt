/*
 * Wraps a payment method with a mutable selection flag for a list row; equality compares only
 * paymentMethod, so items differing just in selected are equal.
 */
package se.meldenia.scanandpay.ui.payment.components

import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.module.R

data class PaymentMethodItem(
    val paymentMethod: PaymentMethod,
    var selected: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is PaymentMethodItem) paymentMethod == other.paymentMethod else false
    }

    val paymentMethodIconDrawableResource: Int
        get() = R.drawable.snp_ic_add_card
}
