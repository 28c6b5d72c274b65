/*
 * Turns a stored checkout record back into a CheckoutReceiptResponse with every field unchanged,
 * so values saved by the opposite mapper come back with the same amounts, dates and control data.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt

object MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper :
    Mapper<MCPDBCheckoutReceipt, CheckoutReceiptResponse> {
    override fun map(input: MCPDBCheckoutReceipt): CheckoutReceiptResponse {
        // Field-for-field mirror of the stored record, as the opposite mapper is.
        return CheckoutReceiptResponse(
            input.checkoutCode,
            input.performControl,
            input.controlTypes,
            input.checkoutDate,
            input.receiptTransactionId,
            input.amountInclVat,
            input.receiptUpdated,
            input.controlId,
            input.paymentAmount,
        )
    }
}
