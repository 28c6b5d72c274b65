/*
 * Runs on each fetched Kobe payment, before the timeout and stop checks.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Consumer
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse

internal class KobePaymentSuccessConsumer(private val repository: ExtendaRepository) :
    Consumer<KobeTopLevelPaymentResponse> {

    override fun accept(paymentResponse: KobeTopLevelPaymentResponse) {
        // Posts the checkout view URL only when every link in the details chain is non-null.
        paymentResponse.payment.details?.swpMenu?.viewCheckout?.let {
            repository.swedbankPayRedirectUrl.postValue(it)
        }
    }
}
