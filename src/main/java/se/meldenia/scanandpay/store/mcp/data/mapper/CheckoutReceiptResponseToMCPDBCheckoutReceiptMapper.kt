package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt

object CheckoutReceiptResponseToMCPDBCheckoutReceiptMapper :
    Mapper<CheckoutReceiptResponse, MCPDBCheckoutReceipt> {
    override fun map(input: CheckoutReceiptResponse): MCPDBCheckoutReceipt {
        // paymentAmount and amountInclVat are each stored from their own response field, so both
        // survive a round trip through the reverse mapper.
        return MCPDBCheckoutReceipt(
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
