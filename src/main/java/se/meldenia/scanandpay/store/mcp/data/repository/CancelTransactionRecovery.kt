/*
 * Clears the repository's checkout state when a cancelled transaction is recovered.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

internal class CancelTransactionRecovery(private val repository: ExtendaRepository) {
    suspend fun recover() {
        repository.clearCheckoutState()
    }
}
