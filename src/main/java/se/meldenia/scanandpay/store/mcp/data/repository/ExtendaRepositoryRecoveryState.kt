/*
 * Rebuilds state after a recovered receipt. It saves an MCP receipt derived from the recovery
 * response, persists the Extenda receipt as recovered with its total, and returns a RecoveryState
 * that includes the store looked up by id.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.data.model.domain.RecoveryState
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.RecoveryReceiptToMCPDBReceipt

internal suspend fun ExtendaRepository.getRecoveryState(
    recovery: RecoveryReceiptResponse,
    extendaReceipt: ExtendaReceipt,
): RecoveryState {
    val mcpReceipt = RecoveryReceiptToMCPDBReceipt.getMCPDBReceipt(recovery, extendaReceipt)
    MCPReceiptDao.synSave(mcpReceipt)
    persistReceipt(extendaReceipt = extendaReceipt, recovered = true, amount = extendaReceipt.totalAmount)

    // Elvis binds tighter than &&, so a null checkoutReceipt gives false. For example,
    // transactionId "t1" with performControl true gives true, and cancelTransactionId then becomes
    // null.
    val controlSkippedPayment: Boolean = recovery.transactionId.isNotEmpty() && mcpReceipt.checkoutReceipt?.performControl ?: false
    // The card transaction id is only kept when it is present and no control is to be performed.
    val cardTransId: String? = recovery.transactionId.ifEmpty { null }.takeIf { !controlSkippedPayment }

    return RecoveryState(
        validActivePayment = controlSkippedPayment,
        latestStore = storeRepository.synGetStoreById(recovery.storeId!!),
        cancelTransactionId = cardTransId,
    )
}
