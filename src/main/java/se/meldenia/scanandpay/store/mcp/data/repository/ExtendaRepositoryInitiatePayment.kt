/*
 * Asks the Kobe connection to initiate a payment and passes the response to a Single emitter. A
 * zero amount uses the zero-payment call whatever the payment type is. A non-zero amount uses the
 * Swedbank Pay menu call when the payment type is Swedbank Pay.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.SingleEmitter
import java.math.BigDecimal
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal fun ExtendaRepository.emitInitiatePayment(
    amountInclVat: BigDecimal,
    extendaOrderReference: String,
    emitter: SingleEmitter<KobeTopLevelPaymentResponse>,
    paymentType: PaymentMethod.PaymentType,
) {
    // compareTo ignores scale, so 0.00 counts as zero even though BigDecimal.equals would not
    // match it.
    if (amountInclVat.compareTo(BigDecimal.ZERO) == 0) {
        // Any error is replaced with a new PaymentInitiatePaymentException, and the original cause
        // is dropped.
        kobeConnection.initiatePaymentZero(amountInclVat, extendaOrderReference).subscribeBy(
            { emitter.onError(ScanAndPayException.PaymentInitiatePaymentException()) },
            emitter::onSuccess,
        )
    } else {
        if (paymentType.isSwedbankPay()) {
            kobeConnection.initiatePaymentSwpMenu(amountInclVat, extendaOrderReference).subscribeBy(
                { emitter.onError(ScanAndPayException.PaymentInitiatePaymentException()) },
                emitter::onSuccess,
            )
        }
    }
}
