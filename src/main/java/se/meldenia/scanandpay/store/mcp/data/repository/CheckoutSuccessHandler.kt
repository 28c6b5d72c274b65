/*
 * Receives a successful checkout response, persists it through the repository, then completes the
 * emitter and logs a begin-checkout analytics event for the selected store.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse

internal class CheckoutSuccessHandler(
    private val repository: ExtendaRepository,
    private val emitter: SingleEmitter<CheckoutReceiptResponse>,
    private val store: Store?
) : (CheckoutReceiptResponse) -> Unit {
    override fun invoke(it: CheckoutReceiptResponse) {
        repository.persistCheckoutState(it)

        emitter.onSuccess(it)
        // A null store is reported with an empty id and name.
        repository.analytics.beginCheckoutEvent(store?.id ?: "", store?.name ?: "")
    }
}
