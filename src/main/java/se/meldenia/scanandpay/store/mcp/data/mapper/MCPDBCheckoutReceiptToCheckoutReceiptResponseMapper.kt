package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt

object MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper :
    Mapper<MCPDBCheckoutReceipt, CheckoutReceiptResponse> {
    override fun map(input: MCPDBCheckoutReceipt): CheckoutReceiptResponse {
        // Field-for-field mirror of the stored record. Unlike the opposite mapper, paymentAmount
        // is read from its own field.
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
