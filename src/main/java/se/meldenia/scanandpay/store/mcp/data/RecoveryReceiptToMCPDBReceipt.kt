/*
 * Combines a recovery response with its fetched receipt into a stored MCPDBReceipt, and attaches a
 * checkout record only when a transaction id exists. Mapping runs on the IO dispatcher and stamps
 * the current time as both the receipt date and the checkout date.
 */
package se.meldenia.scanandpay.store.mcp.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBReceipt

import java.util.Date

object RecoveryReceiptToMCPDBReceipt {
    suspend fun getMCPDBReceipt(
        recovery: RecoveryReceiptResponse,
        receipt: ExtendaReceipt
    ): MCPDBReceipt {
        return withContext(Dispatchers.IO) {
            // A null controlStatus yields an empty list, which both turns control off and stores
            // no control types.
            val controlCodes = recovery.controlStatus?.map { it.controlType }.orEmpty()
            MCPDBReceipt(
                recovery.receiptId,
                recovery.storeId,
                receipt.totalAmount,
                receipt.totalDiscount,
                Date(),
                receipt.totalNoOfItems,
                // No checkout receipt without a transaction id
                checkoutReceipt = if (
                    recovery.transactionId.length == 0
                ) {
                    null
                } else {
                    // The checkout code is fixed to "checkout", receiptUpdated starts as false,
                    // and receipt.totalAmount fills both amount positions.
                    MCPDBCheckoutReceipt(
                        "checkout",
                        if (controlCodes.isNotEmpty()) {
                            // Only the first control entry decides: [NONE, X] gives false and [X,
                            // NONE] gives true.
                            recovery.controlStatus?.get(0)?.controlType != ControlType.NONE
                        } else {
                            false
                        },
                        controlCodes,
                        Date(),
                        recovery.transactionId,
                        receipt.totalAmount,
                        false,
                        receipt.id,
                        receipt.totalAmount
                    )
                }
            )
        }
    }
}
