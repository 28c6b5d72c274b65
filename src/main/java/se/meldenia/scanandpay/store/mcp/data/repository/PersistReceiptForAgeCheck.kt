/*
 * Stores a receipt for the age-check path by delegating to persistReceipt, with no other work.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

internal suspend fun ExtendaRepository.persistReceiptForAgeCheck(receipt: ExtendaReceipt) {
    persistReceipt(receipt)
}
