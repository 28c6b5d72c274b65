/*
 * Fails an Rx stream on each receipt it receives by throwing the given age error, after starting
 * CheckForAgeRestrictionUpdate on the IO dispatcher.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Consumer

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CheckForAgeRestrictionConsumer(private val ageError: ScanAndPayException, private val repository: ExtendaRepository) :
    Consumer<ExtendaReceipt> {
    @Throws(ScanAndPayException::class)
    override fun accept(it: ExtendaReceipt) {
        // The launched job is not joined, so it may still be running after the throw below.
        GlobalScope.launch(
            Dispatchers.IO,
            block = CheckForAgeRestrictionUpdate(repository, it)
        )
        throw ageError
    }
}
