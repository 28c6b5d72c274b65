package app.payment

import app.checkout.model.PaymentMethod2
import app.order.Order2

/**
 * How an OCC payment method is processed after checkout: in the Klarna checkout, in the Swish app,
 * or by account payment (Fensalix). Known by the payment method's code, which an order keeps as its
 * payment mode.
 */
enum class PaymentProcessingInfo(val code: String) {
    OCC_KLARNA_CHECKOUT("klarna"),
    OCC_SWISH("swish"),
    OCC_FENSALIX("kobe");

    companion object {
        /** Null for a code that none of the three names. */
        fun fromCode(code: String?): PaymentProcessingInfo? = entries.firstOrNull { it.code == code }

        fun from(paymentMethod: PaymentMethod2): PaymentProcessingInfo? = fromCode(paymentMethod.code)

        fun fromOrder(order: Order2): PaymentProcessingInfo? = fromCode(order.getPaymentMode())
    }
}
