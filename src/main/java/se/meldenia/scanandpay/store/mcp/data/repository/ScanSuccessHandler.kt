/*
 * Acts as the success callback of subscribeBy for a product scan. It logs a scan-success analytics
 * event with the store's id and name.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter

import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.util.Analytics

internal class ScanSuccessHandler(
    private val repository: ExtendaRepository,
    private val store: Store,
    private val emitter: SingleEmitter<Row>
) :
    Function1<Row, Unit> {

    override fun invoke(it: Row) {
        repository.analytics.scannerEvent(
            Analytics.ScannedEvent.SCANNED_SUCCESS_EVENT_VALUE,
            store.id,
            store.name
        )
        // The row reaches the caller only after the analytics event is recorded.
        emitter.onSuccess(it)
    }
}
