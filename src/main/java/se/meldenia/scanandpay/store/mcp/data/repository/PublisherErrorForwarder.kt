package se.meldenia.scanandpay.store.mcp.data.repository

import ll.b_2
import se.meldenia.scanandpay.store.common.data.model.PaymentState

/**
 * Passes a failure on to the publisher, which ends its stream.
 */
class PublisherErrorForwarder(
    private val publisher: b_2<PaymentState>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = publisher.onError(error)
}
