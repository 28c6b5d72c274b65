package se.meldenia.scanandpay.store.mcp.data.repository

import functions.Consumer

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

import coroutines.AppCoroutineScopes
import coroutines.AppDispatchers
import coroutines.CoroutineLauncher

/**
 * Consumer that rejects an age-restricted receipt while starting a background update for it.
 */
internal class CheckForAgeRestrictionConsumer(private val ageError: ScanAndPayException, private val repository: ExtendaRepository) :
    Consumer<ExtendaReceipt> {
    @Throws(ScanAndPayException::class)
    override fun accept(it: ExtendaReceipt) {
        CoroutineLauncher.launch(
            AppCoroutineScopes.appScope,
            AppDispatchers.io(),
            block = CheckForAgeRestrictionUpdate(repository, it)
        )
        // Always throws after the launch, so the update runs even though the receipt is rejected.
        throw ageError
    }
}
