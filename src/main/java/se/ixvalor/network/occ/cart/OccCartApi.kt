/*
 * Retrofit endpoints for carts: fetching, creating, clearing and deleting them, changing entries,
 * setting postcode, point of service and time windows, saving carts, moving an anonymous cart to a
 * user, and reading compensation vouchers. Every path carries api-version=v1 inline, so Retrofit
 * appends each @Query argument after it with an ampersand. All methods but two return
 * Single<Result<T>>, so HTTP and network failures arrive as a successful emission the caller must
 * inspect rather than as onError. updatePaymentAfterEdit returns a raw Response, and
 * getCompensationVouchers is a suspend call that returns the body directly and throws on failure.
 */
package se.ixvalor.network.occ.cart

import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.ixvalor.network.occ.checkout.OccTimeWindowDto

internal interface OccCartApi {
    /**
     * The user segment is the fixed word anonymous, so only the cart id varies.
     */
    @DELETE("coop/users/anonymous/carts/{cartId}?api-version=v1")
    fun deleteAnonymousCart(@Path("cartId") cartId: String): Single<Result<Unit>>

    /**
     * fields is sent as FULL unless the caller passes null, in which case Retrofit leaves the
     * fields parameter out of the URL.
     */
    @GET("coop/users/{userGuid}/carts/current?api-version=v1")
    fun fetchCurrentCart(
        @Path("userGuid") userGuid: String,
        @Query("fields") fields: String? = "FULL"
    ): Single<Result<OccCartDto>>

    /**
     * Unlike fetchCurrentCart, this addresses an explicit cart id under the userAuthenticationType
     * segment.
     */
    @GET("coop/users/{userAuthenticationType}/carts/{cartId}?api-version=v1")
    fun fetchCart(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Query("fields") fields: String? = "FULL"
    ): Single<Result<OccCartDto>>

    @GET("coop/users/{userGuid}/carts/{cartId}/timewindow?api-version=v1")
    fun fetchTimeWindow(
        @Path("userGuid") userGuid: String,
        @Path("cartId") cartId: String,
        @Query("fields") fields: String? = "FULL"
    ): Single<Result<OccTimeWindowDto>>

    /**
     * Only the user id is sent; no cart id or fields parameter.
     */
    @GET("coop/users/{userGuid}/carts/seldavik?api-version=v1")
    fun fetchAuthenticatedSeldaVik(
        @Path("userGuid") userGuid: String
    ): Single<Result<OccSeldaVikResultListDto>>

    /**
     * Builds a saved cart from an existing order; the name travels as the saveCartName query
     * parameter.
     */
    @POST("coop/users/{userGuid}/orders/{orderId}/savedcart?api-version=v1")
    fun saveCartFromOrder(
        @Path("userGuid") userGuid: String,
        @Path("orderId") orderId: String,
        @Query("saveCartName") name: String
    ): Single<Result<OccSavedCartResultDto>>

    @POST("coop/users/{userGuid}/carts/{cartId}/save?api-version=v1")
    fun createSavedCart(
        @Path("userGuid") userGuid: String,
        @Path("cartId") cartId: String,
        @Query("saveCartName") name: String
    ): Single<Result<OccSavedCartResultDto>>

    /**
     * Uses PATCH on a flagForDeletion sub-resource rather than an HTTP DELETE.
     */
    @PATCH("coop/users/{userGuid}/carts/{cartId}/flagForDeletion?api-version=v1")
    fun flagSavedCartForDeletion(
        @Path("userGuid") userGuid: String,
        @Path("cartId") cartId: String
    ): Single<Result<OccSavedCartResultDto>>

    /**
     * Targets the current cart, with the window chosen by query rather than by path.
     */
    @DELETE("coop/users/{userGuid}/carts/current/timewindow?api-version=v1")
    fun deleteTimeWindowForCurrentCart(
        @Path("userGuid") userGuid: String,
        @Query("timeWindowId") timeWindowId: String
    ): Single<Result<Unit>>

    /**
     * emptyCart defaults to true, giving a URL such as carts/abc?api-version=v1&emptyCart=true.
     */
    @PUT("coop/users/{userAuthenticationType}/carts/{cartId}?api-version=v1")
    fun clearCart(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Query("emptyCart") emptyCart: Boolean = true
    ): Single<Result<Unit>>

    @POST("coop/users/{userAuthenticationType}/carts?api-version=v1")
    fun createCart(
        @Path("userAuthenticationType") userAuthenticationType: String
    ): Single<Result<OccCartDto>>

    /**
     * The whole list is serialized as one JSON array body, so several products are added in a
     * single request and the reply holds a list of modification results.
     */
    @POST("coop/users/{userAuthenticationType}/carts/{cartId}/bulkentries?api-version=v1")
    fun addCurrentCartItems(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Body addToCartRequest: List<OccAddToCartRequestDto>
    ): Single<Result<OccCartModificationListResponseDto>>

    /**
     * cartItemId fills the entryNumber segment; a null variantId drops varianceCode, while qty is
     * always sent.
     */
    @PUT("coop/users/{userAuthenticationType}/carts/{cartId}/entries/{entryNumber}?api-version=v1")
    fun updateCurrentCartItems(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Path("entryNumber") cartItemId: String,
        @Query("varianceCode") variantId: String?,
        @Query("qty") quantity: Int
    ): Single<Result<OccCartModificationResponseDto>>

    @POST("coop/users/{userAuthenticationType}/carts/{cartId}/replacements?api-version=v1")
    fun updateCurrentCartItemsReplaceability(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Body replacementPreferences: OccCartReplacementRequestListDto
    ): Single<Result<OccCartModificationListResponseDto>>

    /**
     * confirmed is always sent as a query flag alongside the postcode.
     */
    @PUT("coop/users/{userAuthenticationType}/carts/{cartId}/postcode?api-version=v1")
    fun setZipcode(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Query("postCode") zipcode: String,
        @Query("confirmed") confirmed: Boolean
    ): Single<Result<OccSwitchStoreResultDto>>

    @PUT("coop/users/{userAuthenticationType}/carts/{cartId}/pointofservice?api-version=v1")
    fun setPointOfService(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Query("posName") pointOfServiceIdentifier: String,
        @Query("confirmed") confirmed: Boolean
    ): Single<Result<OccSwitchStoreResultDto>>

    /**
     * Because this returns Response, a non-2xx status still emits, but network failures reach
     * onError, so callers must handle both paths.
     */
    @PUT("coop/users/{userId}/carts/{cartId}/payment/edit?api-version=v1")
    fun updatePaymentAfterEdit(
        @Path("userId") userId: String,
        @Path("cartId") cartId: String
    ): Single<Response<OccFinishEditResponseDto>>

    /**
     * oldCartId is always sent; a null toMergeCartGuid or toStoreId is left out of the URL.
     */
    @POST("coop/users/{userGuid}/carts?api-version=v1")
    fun migrateAnonymousCartToAuthenticatedCart(
        @Path("userGuid") userGuid: String,
        @Query("oldCartId") oldCartId: String,
        @Query("toMergeCartGuid") toMergeCartGuid: String?,
        @Query("storeId") toStoreId: String?
    ): Single<Result<OccCartDto>>

    /**
     * Returns no body, so success can only be judged from the wrapped response status.
     */
    @DELETE("coop/users/{userAuthenticationType}/carts/{cartId}/entries/{entryNumber}?api-version=v1")
    fun removeItemFromCurrentCart(
        @Path("userAuthenticationType") userAuthenticationType: String,
        @Path("cartId") cartId: String,
        @Path("entryNumber") cartItemId: String
    ): Single<Result<Unit>>

    /** Fetches the compensation vouchers for the given user. */
    @GET("coop/vouchers/compensation/users/{userGuid}?api-version=v1")
    suspend fun getCompensationVouchers(
        @Path("userGuid") userGuid: String
    ): OccCompensationVouchersDto
}
