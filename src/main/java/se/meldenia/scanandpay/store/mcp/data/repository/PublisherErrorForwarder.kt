/*
 * Ends the shared payment-state publisher with the given throwable, passed on unchanged.
 * Subscribers then get onError and no more states.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.processors.PublishProcessor
import se.meldenia.scanandpay.store.common.data.model.PaymentState

class PublisherErrorForwarder(
    private val publisher: PublishProcessor<PaymentState>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = publisher.onError(error)
}
