package se.meldenia.scanandpay.data.model.domain

/**
 * Represents the start point for payments.
 *
 * This enum class represents the two different ways a payment can be initiated.
 */
enum class PaymentStart {
    /**
     * OPEN and QR are the only two ways a payment can start.
     */
    OPEN,
    QR
}
