/*
 * Ignores the response and completes the shared payment-state publisher. After completion,
 * PublishProcessor ignores any further states pushed to it.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.processors.PublishProcessor
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState

class PublisherCompleter(
    private val publisher: PublishProcessor<PaymentState>
) : (KobeTopLevelPaymentResponse) -> Unit {
    override fun invoke(it: KobeTopLevelPaymentResponse) = publisher.onComplete()
}
