/*
 * Reduces a payment response to its payment id, which turns a response stream into a stream of id
 * strings.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Function
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

object PaymentIdMapper : Function<KobeTopLevelPaymentResponse, String> {
    override fun apply(it: KobeTopLevelPaymentResponse): String = it.payment.id
}
