/*
 * Wraps the checkout endpoints of occCheckoutApi as RxJava Singles of ApiResponse, with one method
 * per call. Each method unwraps the typed arguments (UserGuid, CartIdentifier, codes) into the raw
 * values the API takes, maps the response DTO to a domain model with mapResponse, and then wraps
 * the result in an ApiResponse, mostly through toApiResponse. Calls that only change cart state
 * throw away the response body and report Unit. The class keeps no state besides occCheckoutApi,
 * which must be set before any method runs, and it leaves the order of checkout steps to its
 * callers.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.Address
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentMethod2
import app.checkout.model.PaymentTypeId
import app.checkout.model.SwishSession
import app.checkout.model.SwishStatusResult
import app.checkout.model.TimeWindow
import app.checkout.model.VoucherIdentifier
import app.order.Order2
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import auth.identity.UserGuid
import se.ixvalor.network.util.mapResponse
import se.ixvalor.network.util.toApiResponse
import se.ixvalor.network.util.toUserIdParam
import io.reactivex.functions.Function
import io.reactivex.Single
import occ.model.CartIdentifier
import occ.model.DeliveryTypeIdentifier
import se.ixvalor.network.occ.order.OccOrderDto

class OccCheckoutService {
    /**
     * Being lateinit, reading it before it has been assigned throws
     * UninitializedPropertyAccessException, so it must be set before the first call to any method
     * here.
     */
    lateinit var occCheckoutApi: OccCheckoutApi

    fun getOrder2(userGuid: UserGuid, orderId: String): Single<ApiResponse<Order2>> =
        occCheckoutApi.getOrder(userGuid.value, orderId)
            .mapResponse(OccOrderDto::toDomain)
            .toApiResponse()

    fun fetchPaymentMethods2(): Single<ApiResponse<List<PaymentMethod2>>> =
        occCheckoutApi.fetchPaymentMethods().mapResponse { occPaymentModes ->
            occPaymentModes.paymentModes
                ?.mapNotNull { it?.toPaymentMethod() }
                ?: emptyList()
        }.toApiResponse()

    fun setCurrentPaymentMethod2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        paymentTypeId: PaymentTypeId
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setCurrentPaymentMethod(userGuid.value, cartId.cartId, paymentTypeId.code)
            .mapResponse { }
            .toApiResponse()

    fun fetchCurrentPaymentMethod2(
        userGuid: UserGuid,
        cartId: CartIdentifier
    ): Single<ApiResponse<PaymentMethod2>> =
        occCheckoutApi.fetchCurrentPaymentMethod(userGuid.value, cartId.cartId)
            .mapResponse(OccPaymentMethodDto::toPaymentMethod)

    fun setCurrentDeliveryAddress2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        addressId: Address
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setCurrentDeliveryAddress(userGuid.value, cartId.cartId, addressId.id)
            .mapResponse { }
            .toApiResponse()

    fun setCurrentDeliveryMode2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        deliveryModeId: DeliveryTypeIdentifier.DeliveryTypeId
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setCurrentDeliveryMode(userGuid.toUserIdParam(), cartId.cartId, deliveryModeId.code)
            .mapResponse { }
            .toApiResponse()

    fun setDriverMessage2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        driverMessage: String
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setDriverMessage(userGuid.value, cartId.cartId, driverMessage)
            .mapResponse { }
            .toApiResponse()

    fun addVoucher2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        voucherId: String
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.addVoucher(userGuid.value, cartId.cartId, voucherId)
            .mapResponse { }
            .toApiResponse()

    fun removeVoucher2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        voucherId: VoucherIdentifier
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.removeVoucher(userGuid.value, cartId.cartId, voucherId.code)
            .mapResponse { }
            .toApiResponse()

    fun setCurrentTimeWindow2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        timeWindowId: String
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setCurrentTimeWindow(userGuid.value, cartId.cartId, timeWindowId)
            .mapResponse { }
            .toApiResponse()

    fun setCurrentTimeWindowAnonymously2(
        cartId: CartIdentifier,
        timeWindowId: String
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.setCurrentTimeWindowAnonymously(cartId.cartId, timeWindowId)
            .mapResponse { }
            .toApiResponse()

    fun fetchTimeWindows2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        numOfDays: Int
    ): Single<ApiResponse<List<TimeWindow>>> =
        occCheckoutApi.fetchTimeWindows(userGuid.toUserIdParam(), cartId.cartId, numOfDays)
            .mapResponse { dto ->
                dto.listOfTimeWindowListWsDTO
                    ?.mapNotNull { it?.timeWindowListWsDTO }?.flatten()
                    ?.mapNotNull { it?.toDomain() }
            }.mapListResponses()

    fun startFensalixCheckout(userGuid: UserGuid, cartId: CartIdentifier): Single<ApiResponse<FensalixSession>> =
        occCheckoutApi.startFensalixCheckout(userGuid = userGuid.value, cartId = cartId.cartId)
            .mapResponse(OccCheckoutFensalixSessionResultDto::toFensalixSession)
            .toApiResponse()

    fun completeCheckoutForm2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        transactionId: String
    ): Single<ApiResponse<Order2>> =
        occCheckoutApi.completeCheckoutForm(userGuid.value, cartId.cartId, false, 0, transactionId)
            .mapResponse(OccOrderDto::toDomain)
            .toApiResponse()

    fun cancelFensalixCheckout2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        transactionId: String
    ): Single<ApiResponse<Unit>> =
        occCheckoutApi.cancelFensalixCheckout(userGuid.value, cartId.cartId, transactionId)
            .mapResponse { }
            .map(ResultMapper())

    fun startKlarnaCheckout(
        userGuid: UserGuid,
        cartId: CartIdentifier
    ): Single<ApiResponse<KlarnaSession>> =
        occCheckoutApi.startKlarnaCheckout(userGuid = userGuid.value, cartId = cartId.cartId)
            .mapResponse(OccCheckoutKlarnaSessionResultDto::toKlarnaSession)
            .toApiResponse()

    fun startSwishCheckout2(userGuid: UserGuid, cartId: CartIdentifier): Single<ApiResponse<SwishSession>> =
        occCheckoutApi.startSwishCheckout(userGuid.value, cartId.cartId)
            .mapResponse(OccCheckoutSwishSessionResultDto::toSwishSession)
            .toApiResponse()

    fun checkSwishSessionStatus2(userGuid: UserGuid, cartId: CartIdentifier, transactionId: String): Single<ApiResponse<SwishStatusResult>> =
        occCheckoutApi.checkSwishSessionStatus(userGuid.value, cartId.cartId, transactionId)
            .mapResponse(OccSwishStatusResultDto::toDomain)
            .toApiResponse()

    // A success without data is passed on carrying Unit; failures pass through unchanged.
    class ResultMapper<T, R> : Function<ApiResponse<T>, ApiResponse<R>> {

        @Suppress("unchecked_cast")
        override fun apply(response: ApiResponse<T>): ApiResponse<R> =
            when (response) {
                is ApiResponse.Success -> {
                    // Because R is erased at runtime, as? R cannot reject data of the wrong type.
                    // Only null data falls back to Unit, and the cast of Unit to R is unchecked
                    // too. These casts are why the unchecked warning is suppressed above.
                    val data = response.data as? R
                        ?: Unit as R
                    // Keeps everything else on the Success and only swaps the data, so callers of
                    // cancelFensalixCheckout2 see a plain success even when the body is empty.
                    ApiResponse.Success(response.code, response.message, data)
                }
                is ApiResponse.Failure -> response as ApiResponse<R>
            }
    }
}
