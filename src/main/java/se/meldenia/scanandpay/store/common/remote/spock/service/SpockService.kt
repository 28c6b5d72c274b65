/*
 * Declares Retrofit endpoints, each wrapped in an RxJava Single, for creating a payment, polling
 * it by id and fetching its receipt. Both receipt methods call the same path and differ only in
 * the Accept header they send.
 */
package se.meldenia.scanandpay.store.common.remote.spock.service

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

import se.meldenia.scanandpay.store.common.remote.spock.model.GetPaymentResponse
import se.meldenia.scanandpay.store.common.remote.spock.model.InitiatePaymentRequest
import se.meldenia.scanandpay.store.common.remote.spock.model.InitiatePaymentResponse

interface SpockService {
    @POST("rest/payment/v1")
    fun initiatePayment(
        @Body initiatePaymentRequest: InitiatePaymentRequest
    ): Single<InitiatePaymentResponse>

    @GET("rest/payment/v1/{paymentId}")
    fun getPayment(
        @Path("paymentId") paymentId: String
    ): Single<GetPaymentResponse>

    /**
     * Streaming skips buffering the body, and the Response wrapper exposes status and headers. PDF
     * is preferred, with JSON weighted lower as a fallback.
     */
    @GET("rest/payment/v1/{paymentId}/receipt")
    @Headers("accept: application/pdf;q=0.9,application/json;q=0.1")
    @Streaming
    fun getPaymentReceiptAsFile(
        @Path("paymentId") paymentId: String
    ): Single<Response<ResponseBody>>

    @GET("rest/payment/v1/{paymentId}/receipt")
    @Headers("accept: text/plain;q=0.9,application/json;q=0.1")
    fun getPaymentReceiptAsString(
        @Path("paymentId") paymentId: String
    ): Single<String>
}
