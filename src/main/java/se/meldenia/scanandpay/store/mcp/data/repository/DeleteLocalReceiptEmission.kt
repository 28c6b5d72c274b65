package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.c_2

/**
 * Deletes the local receipt, then completes the emitter.
 */
internal class DeleteLocalReceiptEmission(private val repository: ExtendaRepository, private val emitter: c_2) {
    suspend operator fun invoke() {
        repository.deleteLocalMCP()
        emitter.onComplete()
    }
}
