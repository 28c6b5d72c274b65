/*
 * Ignores the payment response's contents and pushes GetPaymentCompleted onto the shared
 * payment-state publisher. PublishProcessor delivers the value only to subscribers present at that
 * moment.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.functions.Consumer
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState

class PaymentCompletedConsumer(
    private val publisher: PublishProcessor<PaymentState>
) : Consumer<KobeTopLevelPaymentResponse> {
    override fun accept(it: KobeTopLevelPaymentResponse) {
        publisher.onNext(PaymentState.GetPaymentCompleted)
    }
}
