/*
 * Declares the Retrofit endpoints of the loyalty account service for point balances, transactions,
 * expiring points, the matrix, summaries and voucher purchase. Calls that return Single run on
 * RxJava, while suspend calls run in coroutines. Wrapping a response in Result reports HTTP and
 * network failures as values instead of errors.
 */
package se.ixvalor.network.loyalty

import io.reactivex.Single
import java.time.LocalDate
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyApi {

    @GET("loyalty/account/points/balance?api-version=v1")
    fun getPointBalanceV1(): Single<PointBalanceV1Dto>

    @GET("loyalty/account/points/balance?api-version=v3")
    fun getPointBalanceV3(): Single<PointBalanceV3Dto>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path.
     */
    @POST("/loyalty/account/points/transactions/{year}/{month}?api-version=v3")
    suspend fun getPointsTransactionsForAMonth(
            @Path("year") year: Int,
            @Path("month") month: Int,
            @Body body: FilterDto
    ): List<Any>

    @GET("loyalty/account/points/expiring/{months}?api-version=v1")
    fun getExpiringPoints(
            @Path("months") months: Int,
            @Query("includeZeroes") includeZeroes: Boolean
    ): Single<Result<List<ExpiringPointsResponseDto>>>

    /**
     * A null levels value leaves the query parameter out of the request.
     */
    @GET("/loyalty/account/points/full-view?api-version=v3")
    suspend fun getMatrixWithSummaries(
            @Query("levels") levels: Int? = null
    ): FullViewResponseDto

    @GET("/loyalty/account/points/matrix?&api-version=v1")
    fun getLoyaltyMatrix(
            @Query("date") date: LocalDate? = null
    ): Single<Result<LoyaltyMatrixDto>>

    /**
     * Each map entry becomes a request header.
     */
    @POST("loyalty/account/voucher/purchase/{offerId}?api-version=v1")
    fun purchaseVoucher(
            @Body purchaseRalveVioBody: PurchaseRalveVioBody,
            @Path("offerId") offerId: Int,
            @HeaderMap headers: Map<String, String>
    ): Single<Result<PurchaseOfferResponse>>

    @GET("/loyalty/account/points/summary/yearly?api-version=v3")
    fun getPointsYearlySummary(): Single<Result<PointSummaryResponseDto>>
}
