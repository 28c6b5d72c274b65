/*
 * Retrofit declaration of the remote receipt API. Every path carries the version prefix and is
 * keyed by an Int receipt id, a String transaction id, or neither. Most calls return RxJava Single
 * or Completable, while changeStore and refreshOptionalDiscounts are suspend functions, so callers
 * need both styles. Rx calls that are not wrapped in Response fail on HTTP error statuses, whereas
 * the Response-wrapped ones leave status checks to the caller.
 */
package se.meldenia.scanandpay.remote.extenda.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.meldenia.scanandpay.remote.extenda.model.ChangeStoreResult
import se.meldenia.scanandpay.remote.extenda.model.ExtendaOptionalDiscount
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.remote.extenda.service.requests.AddProductToReceiptRequest
import se.meldenia.scanandpay.remote.extenda.service.requests.InitPaymentRequest
import se.meldenia.scanandpay.remote.extenda.service.requests.RemoveFromReceiptRequest
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.InitPaymentResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse

interface ExtendaService {

    companion object {
        /**
         * Interpolated into every path below as a compile-time constant, so changing it moves all
         * endpoints together.
         */
        const val API_VERSION = "v3"
    }

    /**
     * Suspend rather than Rx, so it must be called from a coroutine, and failures are thrown
     * instead of emitted.
     */
    @PUT("$API_VERSION/receipt/{receiptId}/changestore/{storeId}")
    suspend fun changeStore(
        @Path("receiptId") receiptId: Int,
        @Path("storeId") storeId: String
    ): ChangeStoreResult

    /**
     * Returns the same list type as activate and deactivate, so a caller can replace its discount
     * list from any of the three.
     */
    @GET("$API_VERSION/receipt/{receiptId}/optionaldiscounts")
    fun getOptionalDiscounts(@Path("receiptId") receiptId: Int): Single<List<ExtendaOptionalDiscount>>

    @PUT("$API_VERSION/receipt/{receiptId}/optionaldiscount/{discountId}/activate")
    fun activateOptionalDiscount(
        @Path("receiptId") receiptId: Int,
        @Path("discountId") discountId: String
    ): Single<List<ExtendaOptionalDiscount>>

    @PUT("$API_VERSION/receipt/{receiptId}/optionaldiscount/{discountId}/deactivate")
    fun deactivateOptionalDiscount(
        @Path("receiptId") receiptId: Int,
        @Path("discountId") discountId: String
    ): Single<List<ExtendaOptionalDiscount>>

    @POST("$API_VERSION/receipt")
    fun newReceipt(@Query("storeId") storeId: String): Single<ExtendaReceipt>

    /**
     * Shares its verb and URL with removeFromReceipt, so only the request body type tells the two
     * calls apart.
     */
    @POST("$API_VERSION/receipt/{receiptId}")
    fun addToReceipt(
        @Path("receiptId") receiptId: Int,
        @Body addProductToReceiptRequest: AddProductToReceiptRequest
    ): Single<ExtendaReceipt>

    @POST("$API_VERSION/receipt/{receiptId}")
    fun removeFromReceipt(
        @Path("receiptId") receiptId: Int,
        @Body removeFromReceiptRequest: RemoveFromReceiptRequest
    ): Single<ExtendaReceipt>

    /**
     * Takes no receipt or store id, unlike the other receipt calls.
     */
    @GET("$API_VERSION/receipt/recovery")
    fun getRecoveryReceipt(): Single<RecoveryReceiptResponse>

    /**
     * Completes with no body on success and errors otherwise.
     */
    @DELETE("$API_VERSION/receipt/{receiptId}")
    fun deleteReceipt(@Path("receiptId") receiptId: Int): Completable

    /**
     * Wrapped in Response, so a non-2xx status arrives as a normal emission the caller must check,
     * and Any leaves the body untyped.
     */
    @PUT("$API_VERSION/receipt/transaction/{transactionId}/cancel")
    fun cancelTransaction(@Path("transactionId") transactionId: String): Single<Response<Any>>

    @PUT("$API_VERSION/receipt/transaction/{transactionId}/initpayment")
    fun initPayment(
        @Path("transactionId") transactionId: String,
        @Body initPaymentRequest: InitPaymentRequest
    ):  Single<InitPaymentResponse>

    @GET("$API_VERSION/receipt/{receiptId}")
    fun getReceipt(@Path("receiptId") receiptId: Int): Single<ExtendaReceipt>

    /**
     * timeoutSeconds defaults to 5 only when called from Kotlin. It is always sent as a query
     * parameter, and the Response wrapper hands HTTP errors to the caller.
     */
    @GET("$API_VERSION/receipt/transaction/{transactionId}/status")
    fun getPaymentStatus(
        @Path("transactionId") transactionId: String,
        @Query(value = "timeoutSeconds") timeoutSeconds: Int = 5
    ):  Single<Response<ExtendaPaymentStatusResponse>>

    /**
     * Unlike getPaymentStatus, it is not wrapped in Response, so an HTTP error status fails the
     * Single.
     */
    @GET("$API_VERSION/receipt/transaction/{transactionId}/controlstatuses")
    fun getControlStatus(
        @Path("transactionId") transactionId: String,
        @Query(value = "timeoutSeconds") timeoutSeconds: Int = 5
    ):  Single<List<ExtendaControlStatusResponse>>

    @POST("$API_VERSION/receipt/{receiptId}/checkout")
    fun checkoutReceipt(@Path("receiptId") receiptId: Int): Single<CheckoutReceiptResponse>

    /**
     * Has no return value, so success means only that no exception was thrown.
     */
    @POST("$API_VERSION/receipt/{receiptId}/refresh-optional-discounts")
    suspend fun refreshOptionalDiscounts(@Path("receiptId") receiptId: Int)
}
