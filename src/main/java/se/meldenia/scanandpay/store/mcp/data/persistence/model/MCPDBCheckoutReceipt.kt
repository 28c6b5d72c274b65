/*
 * Data holder for a checkout receipt's control flags, checkout date, transaction id and
 * VAT-inclusive amount.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.model

import java.math.BigDecimal
import java.util.Date
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType

/**
 * By default controlTypes holds only NONE and receiptUpdated is false; paymentAmount is the only
 * mutable field and stays null until something sets it.
 */
data class MCPDBCheckoutReceipt(
    val checkoutCode: String,
    val performControl: Boolean,
    val controlTypes: List<ControlType> = listOf(ControlType.NONE),
    val checkoutDate: Date,
    val receiptTransactionId: String,
    val amountInclVat: BigDecimal,
    val receiptUpdated: Boolean = false,
    val controlId: Int?,
    var paymentAmount: BigDecimal? = null,
)
