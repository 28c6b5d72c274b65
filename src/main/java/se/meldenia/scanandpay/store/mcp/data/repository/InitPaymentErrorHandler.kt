package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.d0_2
import qk.o_2
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.InitPaymentResponse

/**
 * Every init-payment failure becomes PaymentInitPaymentException and the original cause is
 * dropped.
 */
object InitPaymentErrorHandler : o_2<Throwable, d0_2<out InitPaymentResponse>> {
    override fun apply(it: Throwable): d0_2<out InitPaymentResponse> = throw ScanAndPayException.PaymentInitPaymentException
}
