/*
 * Retrofit endpoints for a user's orders: fetching one order or the history, starting or
 * abandoning an edit, cancelling, and counting orders. Every call returns a Single of Result. HTTP
 * error statuses and network failures therefore arrive as values to inspect, and the Single does
 * not fail on them.
 */
package se.ixvalor.network.occ.order

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OccOrderApi {
    /**
     * Path values are URL-encoded, and api-version=v1 is always sent as a query parameter.
     */
    @GET("coop/users/{userGuid}/orders/{code}?api-version=v1")
    fun fetchAuthenticatedOrder(
        @Path("userGuid") userGuid: String,
        @Path("code") orderCode: String): Single<Result<OccOrderDto>>

    /**
     * PUT on the edited resource begins an edit, and DELETE on the same path in cancelChangeOrder
     * abandons it.
     */
    @PUT("coop/users/{userGuid}/orders/{orderId}/edited?api-version=v1")
    fun editOrder(
        @Path("userGuid") userGuid: String,
        @Path("orderId") orderId: String): Single<Result<OccEditOrderItemDto>>

    @POST("coop/users/{userGuid}/orders/{orderId}/cancel?api-version=v1")
    fun cancelOrder(
        @Path("userGuid") userGuid: String,
        @Path("orderId") orderId: String): Single<Result<CancelOrderResultDto>>

    @DELETE("coop/users/{userGuid}/orders/{orderCode}/edited?api-version=v1")
    fun cancelChangeOrder(
        @Path("userGuid") userGuid: String,
        @Path("orderCode") orderCode: String): Single<Result<OccCancelEditOrderDto>>

    /**
     * Query parameters are added after the fixed one. For userGuid u1 and pageSize 10 the request
     * is coop/users/u1/orders?api-version=v1&pageSize=10&fields=FULL.
     */
    @GET("coop/users/{userGuid}/orders?api-version=v1")
    fun fetchAuthenticatedOrderHistory(
        @Path("userGuid") userGuid: String,
        @Query("pageSize") pageSize: Int,
        @Query("fields") fields: String = "FULL"
    ): Single<Result<OccOrderHistoryResultDto>>

    /**
     * A HEAD response has no body, so only its status and headers can carry information.
     */
    @HEAD("coop/users/{userGuid}/orders?api-version=v1")
    fun fetchTotalOrderCount(@Path("userGuid") userGuid: String): Single<Result<Void>>
}
