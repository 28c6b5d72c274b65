package app.payment

/** The kind of payment inside a payment method (an order's sub-payment info names one of these). */
enum class PaymentSubtype {
    ACCOUNT,
    BANK_TRANSFER,
    CARD,
    DIRECT_DEBIT,
    FIXED_AMOUNT,
    INVOICE,
    INVOICE_BUSINESS,
    SWISH,
    PAY_IN_X,
}
