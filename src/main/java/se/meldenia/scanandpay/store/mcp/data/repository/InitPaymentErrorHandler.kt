/*
 * Maps any throwable, whatever its type, to a Single that fails with PaymentInitPaymentException,
 * so the original cause is lost. Its signature fits Single.onErrorResumeNext.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.InitPaymentResponse

object InitPaymentErrorHandler : Function<Throwable, SingleSource<out InitPaymentResponse>> {
    override fun apply(it: Throwable): SingleSource<out InitPaymentResponse> = Single.error<InitPaymentResponse>(ScanAndPayException.PaymentInitPaymentException)
}
