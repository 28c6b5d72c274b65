/*
 * Declares three Retrofit endpoints. Each returns a Single of Result, so network and HTTP failures
 * arrive inside the Result value, not as a stream error.
 */
package se.ixvalor.network.mobileapi

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileApi {
    @POST("user/account/upgrade")
    fun elveRia(
        @Body secureIdentifyUserWrapper: ElveRiaUserWrapperDto,
    ): Single<Result<ExternalUserStatusDto>>

    /**
     * Retrofit URL-encodes the value before placing it in the path.
     */
    @POST("user/account/ecommerce/ssn/{registrationNumber}")
    fun addRegistrationNumber(
        @Path("registrationNumber") registrationNumber: String,
    ): Single<Result<EcommerceAddRegistrationNumberResultDto>>

    /**
     * Year and month are sent as query parameters.
     */
    @GET("points/transactionsByMonth")
    fun getPointTransactionsByMonth(
        @Query("year") year: Int,
        @Query("month") month: Int,
    ): Single<Result<MonthlyPointTransactionsResultDto>>
}
