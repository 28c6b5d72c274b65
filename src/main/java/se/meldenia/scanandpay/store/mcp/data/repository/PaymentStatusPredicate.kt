/*
 * Decides when the payment status poll stops, based on each raw HTTP response.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate
import retrofit2.Response
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse

internal class PaymentStatusPredicate(private val repository: ExtendaRepository) :
    Predicate<Response<ExtendaPaymentStatusResponse>> {

    override fun test(response: Response<ExtendaPaymentStatusResponse>): Boolean {
        // Stops on a COMPLETED body, on a pause request, or on an unsuccessful response whose code
        // is not in paymentStatusAcceptedErrorCodes; an unsuccessful response with an accepted
        // code keeps polling.
        return response.body()?.paymentStatus == ExtendaPaymentStatus.COMPLETED
                || repository.pausePaymentStatus
                || !response.isSuccessful && !ExtendaRepository.paymentStatusAcceptedErrorCodes.contains(response.code())
    }
}
