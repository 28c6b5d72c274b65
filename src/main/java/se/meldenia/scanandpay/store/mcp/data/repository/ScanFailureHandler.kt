/*
 * Acts as the error callback of subscribeBy for a product scan. It logs a scan-failed analytics
 * event with the store's id and name, may report the EAN, and then forwards the same throwable to
 * the caller's emitter.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.util.Analytics

internal class ScanFailureHandler(
    private val repository: ExtendaRepository,
    private val store: Store,
    private val ean: String,
    private val emitter: SingleEmitter<Row>
) :
    Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        repository.analytics.scannerEvent(
            Analytics.ScannedEvent.SCANNED_FAILED_EVENT_VALUE,
            store.id,
            store.name
        )
        // The EAN is sent to Firestore only for a not-found item and only while submitMissingEans
        // is on.
        if (it is ScanAndPayException.ItemNotFoundException &&
            repository.remoteConfigRepository.submitMissingEans
        ) {
            repository.sendMissingEanToFirestore(store.id, ean)
        }
        emitter.onError(it)
    }
}
