/*
 * Wraps OccOrderApi calls for one user's orders and turns each response into an ApiResponse of a
 * domain model. Each method sends the UserGuid value and, where needed, an order code or page
 * size, maps the body with mapSingle and converts it with toApiResponse, except fetchOrderHistory,
 * which goes through mapListResponses. occOrderApi is lateinit, so it must be assigned before any
 * method runs, or the access throws UninitializedPropertyAccessException.
 */
package se.ixvalor.network.occ.order

import app.order.OccCancelEditOrder
import app.order.OccEditOrderItem
import app.order.Order2
import app.order.OrderHistoryItem
import auth.identity.UserGuid
import io.reactivex.Single
import optional.Optional
import optional.Optional.Companion.asOptional
import se.ixvalor.network.util.mapSingle
import se.ixvalor.network.util.toApiResponse
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import se.ixvalor.data.occ.OrderIdentifier

class OccOrderRepository {

    internal lateinit var occOrderApi: OccOrderApi

    fun cancelChangeOrder2(userGuid: UserGuid, orderCode: String): Single<ApiResponse<OccCancelEditOrder>> {
        return occOrderApi.cancelChangeOrder(userGuid.value, orderCode)
            .mapSingle { it.toOrderItem() }.toApiResponse()
    }

    fun cancelOrder2(userGuid: UserGuid, orderId: OrderIdentifier): Single<ApiResponse<Unit>> {
        return occOrderApi.cancelOrder(userGuid.value, orderId.orderCode)
            .mapSingle { result ->
                if (result.cancelOk != true)
                    throw CancelOrderFailedError()
            }.toApiResponse()
    }

    fun editOrder2(userGuid: UserGuid, orderId: OrderIdentifier): Single<ApiResponse<OccEditOrderItem>> {
        return occOrderApi.editOrder(userGuid.value, orderId.orderCode)
            .mapSingle { it.toOrderItem() }.toApiResponse()
    }

    fun fetchAuthenticatedOrder2(userGuid: UserGuid, orderCode: String): Single<ApiResponse<Order2>> {
        return occOrderApi.fetchAuthenticatedOrder(userGuid.value, orderCode)
            .mapSingle { it.toDomain() }.toApiResponse()
    }

    fun fetchOrderHistory(userGuid: UserGuid, pageSize: Int): Single<ApiResponse<List<OrderHistoryItem>>> {
        return mapListResponses(occOrderApi.fetchAuthenticatedOrderHistory(userGuid.value, pageSize)
            .mapSingle {
                // A null orders list stays null, and null entries are dropped, so a list of [a,
                // null, b] yields two history items.
                it.orders?.mapNotNull { orderHistoryItem -> orderHistoryItem?.toModel() }
            })
    }

    fun fetchTotalOrderCount2(userGuid: UserGuid): Single<ApiResponse<Optional<Int>>> {
        return occOrderApi.fetchTotalOrderCount(userGuid.value)
            .map { result ->
                // The total count is only delivered in a response header.
                val totalCount = result.response()?.headers()?.get("X-Total-Count")?.toIntOrNull()
                // A transport error is rebuilt as an error Result, and a non-successful response
                // is rebuilt as an error Response with the same body and raw response, so
                // toApiResponse sees the original failure under the new Optional<Int> type.
                if (result.isError)
                    Result.error(result.error()!!)
                else if (result.response()?.isSuccessful == false)
                    Result.response(Response.error<Optional<Int>>(result.response()!!.errorBody()!!, result.response()!!.raw()))
                else Result.response(Response.success(totalCount.asOptional()))
            }.mapSingle { it }
            .toApiResponse()
    }
}
