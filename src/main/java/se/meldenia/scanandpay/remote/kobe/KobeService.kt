/*
 * Declares the Retrofit calls that fetch or start a payment, each emitting the wrapper around one
 * payment through a Single.
 */
package se.meldenia.scanandpay.remote.kobe

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface KobeService {

    companion object {
        /**
         * Must stay const because the annotation paths below interpolate it; "v1" yields paths
         * under rest/payment/v1.
         */
        const val API_VERSION = "v1"
    }

    @GET("rest/payment/$API_VERSION/{paymentId}")
    fun getPayment(
        @Path("paymentId") paymentId: String
    ): Single<KobeTopLevelPaymentResponse>

    @POST("rest/payment/$API_VERSION")
    fun initiatePayment(
        @Body kobeInitiatePaymentRequest: KobeInitiatePaymentRequest
    ): Single<KobeTopLevelPaymentResponse>
}
