package se.meldenia.scanandpay.store.mcp.data.repository

import ll.b_2
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState

/**
 * Completes the publisher whatever payment response arrives.
 */
class PublisherCompleter(
    private val publisher: b_2<PaymentState>
) : (KobeTopLevelPaymentResponse) -> Unit {
    override fun invoke(it: KobeTopLevelPaymentResponse) = publisher.onComplete()
}
