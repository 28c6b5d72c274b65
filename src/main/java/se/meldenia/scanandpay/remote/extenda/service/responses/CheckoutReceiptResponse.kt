/*
 * Immutable checkout receipt record with control requirements, date, transaction id and amounts.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

import java.math.BigDecimal
import java.util.Date

/**
 * Only receiptUpdated and paymentAmount have defaults, so controlId is nullable but must still be
 * passed.
 */
data class CheckoutReceiptResponse(
    val checkoutCode: String,
    val performControl: Boolean,
    val controlTypes: List<ControlType>,
    val checkoutDate: Date,
    val receiptTransactionId: String,
    val amountInclVat: BigDecimal,
    val receiptUpdated: Boolean = false,
    val controlId: Int?,
    val paymentAmount: BigDecimal? = null
)
