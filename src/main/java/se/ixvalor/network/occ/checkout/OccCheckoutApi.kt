/*
 * Declares the Retrofit endpoints of the checkout flow: setting cart choices, fetching orders,
 * payment methods and time windows, placing the order, and starting, polling or cancelling Swish,
 * Fensalix and Klarna payment sessions. Every call returns Single<Result<T>>, so HTTP error
 * responses and network failures arrive inside the Result instead of as a Single error, and
 * callers must inspect it. Each path already carries api-version=v1, and Retrofit appends the
 * @Query values after it with &. The session DTOs returned here are turned into app models by
 * their own mappers, which yield null when required fields are missing.
 */
package se.ixvalor.network.occ.checkout

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.ixvalor.network.occ.order.OccOrderDto

interface OccCheckoutApi {
  // SET
  @PUT("coop/users/{userGuid}/carts/{cartId}/addresses/delivery?api-version=v1")
  fun setCurrentDeliveryAddress(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("addressId") addressId: String,
  ): Single<Result<Unit>>

  @PUT("coop/users/{userGuid}/carts/{cartId}/timewindow?api-version=v1")
  fun setCurrentTimeWindow(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("timeWindowId") timeWindowId: String,
  ): Single<Result<Unit>>

  // Anonymous cart
  @PUT("coop/users/anonymous/carts/{cartId}/timewindow?api-version=v1")
  fun setCurrentTimeWindowAnonymously(
    @Path("cartId") cartId: String,
    @Query("timeWindowId") timeWindowId: String,
  ): Single<Result<Unit>>

  /**
   * The message is sent as the query parameter driverMessageWsDTO and Retrofit URL-encodes it; the
   * method declares no request body.
   */
  @Headers("Content-Type: application/json")
  @PUT("coop/users/{userGuid}/carts/{cartId}/drivermessage?api-version=v1")
  fun setDriverMessage(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("driverMessageWsDTO") driverMessage: String,
  ): Single<Result<Unit>>

  @PUT("coop/users/{userGuid}/carts/{cartId}/paymentmethod?api-version=v1")
  fun setCurrentPaymentMethod(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("paymentMethod") paymentMethodCode: String,
  ): Single<Result<Unit>>


  @PUT("coop/users/{userGuid}/carts/{cartId}/deliverymode?api-version=v1")
  fun setCurrentDeliveryMode(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("deliveryModeId") deliveryModeId: String,
  ): Single<Result<Unit>>

  /**
   * Adding a voucher sends its id as a query parameter, while removeVoucher puts the id in the
   * path of a DELETE.
   */
  @POST("coop/users/{userGuid}/carts/{cartId}/vouchers?api-version=v1")
  fun addVoucher(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("voucherId") voucherId: String,
  ): Single<Result<Unit>>

  @DELETE("coop/users/{userGuid}/carts/{cartId}/vouchers/{voucherId}?api-version=v1")
  fun removeVoucher(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Path("voucherId") voucherId: String,
  ): Single<Result<Unit>>

  // FETCH
  @GET("coop/users/{userGuid}/orders/{orderId}?api-version=v1")
  fun getOrder(
    @Path("userGuid") userGuid: String,
    @Path("orderId") orderId: String,
  ): Single<Result<OccOrderDto>>

  @GET("coop/users/{userGuid}/carts/{cartId}/paymentmethod?api-version=v1")
  fun fetchCurrentPaymentMethod(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
  ): Single<Result<OccPaymentMethodDto>>

  @GET("coop/paymentmethods?api-version=v1")
  fun fetchPaymentMethods(): Single<Result<OccPaymentModesListResultDto>>

  /**
   * numOfDays is sent as its decimal text, for example numOfDays=7.
   */
  @GET("coop/users/{userGuid}/carts/{cartId}/timewindows?api-version=v1")
  fun fetchTimeWindows(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("numOfDays") numOfDays: Int,
  ): Single<Result<OccTimeWindowListListResultDto>>


  // PLACE ORDER
  @POST("coop/users/{userGuid}/orders/form?api-version=v1")
  @FormUrlEncoded
  fun completeCheckoutForm(
    @Path("userGuid") userGuid: String,
    @Field("cartId") cartId: String,
    @Field("isSubscription") isSubscription: Boolean,
    @Field("frequency") frequency: Int,
    @Field("transaction") transactionId: String,
  ): Single<Result<OccOrderDto>>


  /**
   * Retrofit leaves a null query value out, so a null transactionId sends only cartId.
   */
  @POST("coop/users/{userGuid}/orders?api-version=v1")
  fun completeCheckout(
    @Path("userGuid") userGuid: String,
    @Query("cartId") cartId: String,
    @Query("transaction") transactionId: String?,
  ): Single<Result<OccOrderDto>>



  // SWISH
  @POST("coop/users/{userGuid}/carts/{cartId}/fenledor?api-version=v1")
  fun checkSwishSessionStatus(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("transaction") transactionId: String,
  ): Single<Result<OccSwishStatusResultDto>>

  @GET("coop/users/{userGuid}/carts/{cartId}/fenledor?api-version=v1")
  fun startSwishCheckout(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
  ): Single<Result<OccCheckoutSwishSessionResultDto>>



  // FENSALIX
  @DELETE("coop/users/{userGuid}/carts/{cartId}/kobepayment?api-version=v1")
  fun cancelFensalixCheckout(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("code") transactionId: String,
  ): Single<Result<Unit>>

  /**
   * Kotlin callers that omit clientId send android; a Java caller must pass it explicitly.
   */
  @GET("coop/users/{userGuid}/carts/{cartId}/kobepayment?api-version=v1")
  fun startFensalixCheckout(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("clientId") clientId: String = "android",
  ): Single<Result<OccCheckoutFensalixSessionResultDto>>


  // KLARNA
  @GET("coop/users/{userGuid}/carts/{cartId}/klarnacheckout?api-version=v1")
  fun startKlarnaCheckout(
    @Path("userGuid") userGuid: String,
    @Path("cartId") cartId: String,
    @Query("newSession") newSession: Boolean = true,
    @Query("excludeExternalPayment") excludeExternalPayment: Boolean = true,
    @Query("subscription") subscription: Boolean = false,
    @Query("frequency") frequency: Int = 0,
    @Query("clientId") clientId: String = "android",
  ): Single<Result<OccCheckoutKlarnaSessionResultDto>>



}
