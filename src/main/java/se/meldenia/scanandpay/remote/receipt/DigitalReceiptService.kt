/*
 * Retrofit endpoints for listing receipts between two dates, optionally paged, and for downloading
 * one receipt's formal document. The list call returns an RxJava Single, while the download is a
 * suspend call.
 */
package se.meldenia.scanandpay.remote.receipt

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface DigitalReceiptService {

    companion object {
        const val API_VERSION = "v1"
    }

    @GET("$API_VERSION")
    fun getReceipts(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("per_page") perPage: Int?,
        @Query("page") page: Int?
    ): Single<GetReceiptsResponse>

    /**
     * Streaming keeps the download body from being read into memory at once. The accept header
     * prefers PDF over JSON.
     */
    @Streaming
    @GET("$API_VERSION/{receipt_id}/formalReceipt")
    @Headers("accept: application/pdf;q=0.9,application/json;q=0.1")
    suspend fun getFormalReceipt(@Path("receipt_id") receiptId: String): Response<ResponseBody>

}
