/*
 * Adapts the repository's age-restriction check into a flatMap step. It binds the store, receipt
 * id and EAN, so each receipt from the add call is handed to checkForAgeRestriction.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.functions.Function

import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt

/**
 * Check if an age restriction was detected
 */
internal class AddToReceiptAgeCheck(
    private val repository: ExtendaRepository,
    private val store: Store,
    private val receiptId: Int?,
    private val ean: String
) : Function<ExtendaReceipt, SingleSource<out ExtendaReceipt>> {

    override fun apply(receipt: ExtendaReceipt): SingleSource<out ExtendaReceipt> {
        // The Single returned here replaces the receipt downstream; receiptId may be null.
        return repository.checkForAgeRestriction(store, receipt, receiptId, ean)
    }
}
