package se.ixvalor.network.usersummary

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * UserSummary API endpoint
 */
interface UserSummaryApi {
    /**
     * Get user information
     */
    @GET("digital/usersummary/user/summary?api-version=v1")
    fun getUserSummary(): Single<Result<UserSummary>>

    /**
     * Get summary of loyalty transactions
     *
     * @param identifier String Identifier
     * @return Single<Result<LoyaltyTransactionSummaryResponse>>
     */
    @GET("digital/usersummary/loyalty/summary/{identifier}?api-version=v1")
    fun getUserLoyaltySummary(@Path("identifier") identifier: String):
        Single<Result<LoyaltyTransactionSummaryResponse>>
}
