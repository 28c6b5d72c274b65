package se.meldenia.scanandpay.store.mcp.data.repository

import qk.o_2
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

/**
 * Keeps only the payment id from the response.
 */
object PaymentIdMapper : o_2<KobeTopLevelPaymentResponse, String> {
    override fun apply(it: KobeTopLevelPaymentResponse): String = it.payment.id
}
