/*
 * Declares the HTTP calls for engagements, balances, transactions and deposits. Each call returns
 * a Single that emits a Result, so transport failures arrive inside the Result rather than as an
 * error on the Single. Every call except getEngagements takes a header map that is added to that
 * request.
 */
package se.ixvalor.network.financial

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface FinancialApi {
  @GET("bankstatement/accountInfo/account/engagements?api-version=v2")
  fun getEngagements(): Single<Result<List<ExternalEngagement>>>

  /**
   * The cardIssuer argument replaces its path segment, and Retrofit URL-encodes it.
   */
  @GET("bankstatement/accountInfo/account/balance/{cardIssuer}?api-version=v2")
  fun getEngagementDetails(@Path("cardIssuer") cardIssuer: String,
    @HeaderMap headers: Map<String, String>): Single<Result<AccountBalanceDetails>>

  @POST("bankstatement/accountInfo/account/transactions?api-version=v2")
  fun getEngagementTransactions(@Body body: EngagementTransactionRequest,
    @HeaderMap headers: Map<String, String>): Single<Result<List<EngagementTransaction>>>

  @POST("bankstatement/accountInfo/deposit/payex/swish?api-version=v2")
  fun newDeposit(@Body body: NewDepositRequestBody,
    @HeaderMap headers: Map<String, String>): Single<Result<NewDepositResponse>>

  @GET("bankstatement/accountInfo/deposit/payex/swish/{orderId}?api-version=v2")
  fun getDepositStatus(@Path("orderId") orderId: String,
    @HeaderMap headers: Map<String, String>): Single<Result<GetDepositStatusResponse>>

  /**
   * The response body is decoded as Any, so callers get no typed content back.
   */
  @DELETE("bankstatement/accountInfo/deposit/payex/swish/{orderId}?api-version=v2")
  fun cancelDeposit(@Path("orderId") orderId: String,
    @HeaderMap headers: Map<String, String>): Single<Result<Any>>
}
