package analytics.events

import app.payment.PaymentProcessingInfo

/**
 * Maps payment processing types to the labels reported for payment methods in analytics.
 */
enum class PaymentMethod2(val value: String) {
    KLARNA("klarna checkout"),
    SWISH("swish"),
    FENSALIX("acme fensalix"),
    DIBS("dibs"),
    MED_MERA("med_mera"),
    DELIVERY("delivery"),
    INVOICE("invoice"),
    INVOICE_COMPANY("invoice_company"),
    INVOICE_NO_RISK("invoice_no_risk");

    companion object {
        /**
         * Only the three OCC processing types have a mapping, and every other type yields null.
         * Entries such as DIBS or INVOICE are therefore never returned from here, and callers must
         * handle null.
         */
        fun fromPaymentType(paymentTypeEnum: PaymentProcessingInfo): PaymentMethod2? {
            return when (paymentTypeEnum) {
                PaymentProcessingInfo.OCC_KLARNA_CHECKOUT -> KLARNA
                PaymentProcessingInfo.OCC_SWISH -> SWISH
                PaymentProcessingInfo.OCC_FENSALIX -> FENSALIX
                else -> null
            }
        }
    }
}
