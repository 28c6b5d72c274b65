/*
 * Handles a payment response by storing its payment id with the order reference through the
 * security helper. It then asks the repository to launch the payment with the shared state
 * publisher and the payment type. If the launch returns false, accept throws
 * PaymentInitPaymentException.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.functions.Consumer
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState

class CreateNewPaymentIdConsumer(
    private val repository: ExtendaRepository,
    private val orderReference: String,
    private val publisher: PublishProcessor<PaymentState>,
    private val paymentType: PaymentMethod.PaymentType,
) : Consumer<KobeTopLevelPaymentResponse> {
    override fun accept(initiatePaymentResponse: KobeTopLevelPaymentResponse) {
        // The id is stored before the launch, so it stays recorded even when the launch fails.
        repository.securityHelper.storeActivePaymentInfo(initiatePaymentResponse.payment.id, orderReference)
        if (!repository.launchPayment(initiatePaymentResponse.payment, publisher, paymentType)) {
            throw ScanAndPayException.PaymentInitPaymentException
        }
    }
}
