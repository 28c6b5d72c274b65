package se.meldenia.scanandpay.store.mcp.data.repository

import kotlinx.coroutines.CoroutineScope
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

/**
 * Background step of an age-rejected scan: saves the receipt that the service returned, so the
 * local cart matches it.
 */
internal class CheckForAgeRestrictionUpdate(
    private val repository: ExtendaRepository,
    private val receipt: ExtendaReceipt
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.persistReceiptForAgeCheck(receipt)
    }
}
