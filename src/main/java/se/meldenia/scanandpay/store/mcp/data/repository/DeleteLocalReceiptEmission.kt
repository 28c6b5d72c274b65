/*
 * Deletes the local receipt via the repository and completes the emitter only after deleteLocalMCP
 * returns.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.CompletableEmitter
internal class DeleteLocalReceiptEmission(private val repository: ExtendaRepository, private val emitter: CompletableEmitter) {
    suspend operator fun invoke() {
        repository.deleteLocalMCP()
        emitter.onComplete()
    }
}
