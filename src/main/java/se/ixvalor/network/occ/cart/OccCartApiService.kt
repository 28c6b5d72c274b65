/*
 * Wraps the occCartApi cart endpoints for reading, creating, clearing, migrating and deleting
 * carts, editing items, time windows, pickup store, zipcode, saved carts, vouchers and post-edit
 * payment, and turns their bodies into domain types. Most methods map the body with mapSingle and
 * then convert the Single with toApiResponse, while the saved-cart list goes through
 * mapListResponses instead. Every nullable user goes through toApiUserGuid, and non-null users are
 * sent as their raw value. Several mutations read status fields from the body and throw
 * OccCartModificationException or StoreSwitchException, so a rejected change arrives as an error
 * in the same stream. occCartApi must be assigned before any method runs.
 */
package se.ixvalor.network.occ.cart

import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import app.checkout.model.TimeWindow
import auth.identity.UserGuid
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.checkout.model.CompensationVoucher
import io.reactivex.Single
import occ.model.CartIdentifier
import occ.model.CartItemIdentifier
import occ.model.FinishEditResponse
import occ.model.OccCart
import occ.model.PickupStoreIdentifier
import occ.model.StoreIdentifier
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.util.mapSingle
import se.ixvalor.network.util.toApiResponse
import se.ixvalor.network.util.toApiUserGuid

class CartApiService() {

    /**
     * Every method calls through this property, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var occCartApi: OccCartApi

    /**
     * Built once per instance and used only by updatePaymentAfterEdit2, to parse a finish-edit
     * result out of an error body.
     */
    private val finishEditAdapter: JsonAdapter<OccFinishEditResponseDto> =
        Moshi.Builder().build().adapter(OccFinishEditResponseDto::class.java)

    /**
     * Needs a non-null user and calls the authenticated endpoint with its raw value.
     */
    fun fetchSeldaVik(userGuid: UserGuid): Single<ApiResponse<List<OccCart>>> {
        return occCartApi.fetchAuthenticatedSeldaVik(userGuid.value)
            .mapSingle {
                // Null saved carts and null entries are dropped. A missing seldaVik list yields
                // null for mapListResponses to handle.
                it.seldaVik?.mapNotNull { occSavedCart ->
                    occSavedCart?.toDomain()
                }
            }
            .mapListResponses()
    }

    /**
     * A null userGuid is accepted and resolved by toApiUserGuid.
     */
    fun getCart(userGuid: UserGuid?, cartId: CartIdentifier) : Single<ApiResponse<OccCart>>  {
        return occCartApi.fetchCart(userGuid.toApiUserGuid(), cartId.cartId)
            .mapSingle {
                it.toDomain()
            }
            .toApiResponse()
    }

    /**
     * The empty mapSingle block drops the body, so success carries only Unit.
     */
    fun clearCart(userGuid: UserGuid?, cartId: CartIdentifier): Single<ApiResponse<Unit>> {
        return occCartApi.clearCart(userGuid.toApiUserGuid(), cartId.cartId)
            .mapSingle { }
            .toApiResponse()
    }

    /**
     * Same call and mapping as createCart2.
     */
    fun createNewCart(userGuid: UserGuid?): Single<ApiResponse<OccCart>> {
        return occCartApi.createCart(userGuid.toApiUserGuid())
            .mapSingle {
                it.toDomain()
            }
            .toApiResponse()
    }

    fun fetchTimeWindows(userGuid: UserGuid?, cartId: CartIdentifier): Single<ApiResponse<TimeWindow>> {
        return occCartApi.fetchTimeWindow(userGuid.toApiUserGuid(), cartId.cartId).mapSingle {
            it.toDomain()
        }.toApiResponse()
    }

    suspend fun getCompensationVouchers(userGuid: String?): Result<List<CompensationVoucher>> {
        return try {
            Result.success(occCartApi.getCompensationVouchers(
                userGuid = requireNotNull(userGuid)).toDomainVouchers()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun migrateAnonymousCart(
        userGuid: UserGuid,
        oldCartId: CartIdentifier,
        toMergeCartGuid: CartIdentifier?,
        toStoreId: StoreIdentifier?
    ): Single<ApiResponse<OccCart>> {
        // Requires a non-null user. The raw userGuid.value is sent as the userGuid path rather than
        // going through toApiUserGuid.
        return occCartApi.migrateAnonymousCartToAuthenticatedCart(
            userGuid = userGuid.value,
            oldCartId = oldCartId.cartId,
            toMergeCartGuid = toMergeCartGuid?.cartId,
            toStoreId = toStoreId?.identifier
        )
            .mapSingle { it.toDomain() }
            .toApiResponse()
    }

    fun updateCartItem(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        cartItemIdentifier: CartItemIdentifier.CartItemId,
        apiProductIdentifier: ApiProductIdentifier,
        quantity: Int
    ): Single<ApiResponse<Unit>> {
        // The numeric cart item id is sent as a string, and the product is identified by its
        // variantId.
        return occCartApi.updateCurrentCartItems(
            userAuthenticationType = userGuid.toApiUserGuid(),
            cartId = cartId.cartId,
            cartItemId = cartItemIdentifier.cartItemId.toString(),
            variantId = apiProductIdentifier.variantId,
            quantity = quantity
        )
            .mapSingle {
                // Only the exact string "success" passes. Any other status, null included, fails
                // the Single with OccCartModificationException.
                if (it.statusCode != "success") throw OccCartModificationException()
            }
            .toApiResponse()
    }

    fun removeTimeWindow(
        userGuid: UserGuid?,
        timeWindowId: String
    ): Single<ApiResponse<Unit>> {
        // No cart id is sent, so the endpoint acts on the current cart of the resolved user.
        return occCartApi.deleteTimeWindowForCurrentCart(
            userGuid = userGuid.toApiUserGuid(),
            timeWindowId = timeWindowId
        )
            .mapSingle { }
            .toApiResponse()
    }

    internal fun updatePaymentAfterEdit2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
    ): Single<FinishEditResponse> {
        // Plain map is used, not mapSingle or toApiResponse, so the result is a bare
        // FinishEditResponse and any failure is emitted as the Single's error.
        return occCartApi
            .updatePaymentAfterEdit(
                userId = userGuid.toApiUserGuid(),
                cartId = cartId.cartId,
            )
            // An unsuccessful call still carries the result, in the error body
            .map { it.body() ?: it.errorBody()?.string()?.let { json -> finishEditAdapter.fromJson(json) } }
            .map { it.toModel() }
    }

    /**
     * Sends all requests in one call and judges success by the per-item modifications in the
     * response.
     */
    internal fun addCurrentCartItems2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        addToCartRequests: List<OccAddToCartRequestDto>
    ): Single<ApiResponse<Unit>> =
        occCartApi
            .addCurrentCartItems(
                userAuthenticationType = userGuid.toApiUserGuid(),
                cartId = cartId.cartId,
                addToCartRequest = addToCartRequests,
            )
            .mapSingle { response ->
                // Fails when the modification list is missing or any entry did not succeed
                if (response.cartModifications?.filterNotNull()?.any { it.statusCode != "success" } != false) {
                    // Examples: a null list gives null, and null != false is true, so this throws.
                    // The list [success, null] becomes [success], any is false, so no throw. An
                    // empty list also passes.
                    throw OccCartModificationException(response.cartModifications)
                }
            }
            .toApiResponse()

    fun removeCartItem2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        cartItemIdentifier: CartItemIdentifier.CartItemId,
    ): Single<ApiResponse<Unit>> =
        occCartApi
            .removeItemFromCurrentCart(
                userAuthenticationType = userGuid.toApiUserGuid(),
                cartId = cartId.cartId,
                cartItemId = cartItemIdentifier.cartItemId.toString(),
            )
            .mapSingle { }
            .toApiResponse()

    /**
     * Identical in effect to createNewCart.
     */
    fun createCart2(userGuid: UserGuid?): Single<ApiResponse<OccCart>> =
        occCartApi
            .createCart(userGuid.toApiUserGuid())
            .mapSingle { it.toDomain() }
            .toApiResponse()

    /**
     * The domain cart comes from savedCartData, not from the top-level body. A missing
     * savedCartData hands null to toApiResponse.
     */
    fun createSavedCart2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
        name: String,
    ): Single<ApiResponse<OccCart>> =
        occCartApi
            .createSavedCart(userGuid.value, cartId.cartId, name)
            .mapSingle { it.savedCartData?.toDomain() }
            .toApiResponse()

    /**
     * Takes no user, only the anonymous cart's id.
     */
    fun deleteAnonymousCart2(cartId: CartIdentifier): Single<ApiResponse<Unit>> =
        occCartApi
            .deleteAnonymousCart(cartId.cartId)
            .mapSingle { }
            .toApiResponse()

    /**
     * Returns the flagged cart from savedCartData, the same way createSavedCart2 does.
     */
    fun flagSavedCartForDeletion2(
        userGuid: UserGuid,
        cartId: CartIdentifier,
    ): Single<ApiResponse<OccCart>> =
        occCartApi
            .flagSavedCartForDeletion(userGuid.value, cartId.cartId)
            .mapSingle { it.savedCartData?.toDomain() }
            .toApiResponse()

    /**
     * The saved cart is built from an order's orderCode rather than from an existing cart.
     */
    fun saveCartFromOrder2(
        userGuid: UserGuid,
        orderId: OrderIdentifier,
        name: String,
    ): Single<ApiResponse<OccCart>> =
        occCartApi
            .saveCartFromOrder(userGuid.value, orderId.orderCode, name)
            .mapSingle { it.savedCartData?.toDomain() }
            .toApiResponse()

    /**
     * confirmed defaults to false and is passed straight to the endpoint.
     */
    fun setPointOfService2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        pickupStoreId: PickupStoreIdentifier,
        confirmed: Boolean = false,
    ): Single<ApiResponse<Unit>> =
        occCartApi
            .setPointOfService(userGuid.toApiUserGuid(), cartId.cartId, pickupStoreId.identifier, confirmed)
            .mapSingle {
                // Passes only when success is exactly true and simulated is exactly false. For
                // example, success=true with simulated=null still throws, and the exception
                // carries the response's removedCartItems.
                if (it.success != true || it.simulated != false) {
                    throw StoreSwitchException(it.removedCartItems)
                }
            }
            .toApiResponse()

    fun setZipcode2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        zipcode: String,
        confirmed: Boolean = false,
    ): Single<ApiResponse<Unit>> =
        occCartApi
            .setZipcode(userGuid.toApiUserGuid(), cartId.cartId, zipcode, confirmed)
            .mapSingle {
                // Uses the same success and simulated rule as setPointOfService2, applied to a
                // zipcode change.
                if (it.success != true || it.simulated != false) {
                    throw StoreSwitchException(it.removedCartItems)
                }
            }
            .toApiResponse()

    /**
     * The request list is wrapped in OccCartReplacementRequestListDto before sending.
     */
    internal fun updateCartItemsReplaceability2(
        userGuid: UserGuid?,
        cartId: CartIdentifier,
        replaceRequests: List<OccCartReplacementRequestDto>,
    ): Single<ApiResponse<Unit>> =
        occCartApi
            .updateCurrentCartItemsReplaceability(userGuid.toApiUserGuid(), cartId.cartId, OccCartReplacementRequestListDto(replaceRequests))
            .mapSingle { response ->
                // Fails when the modification list is missing or any entry did not succeed
                if (response.cartModifications?.filterNotNull()?.any { it.statusCode != "success" } != false) {
                    // Same rule as in addCurrentCartItems2: a missing list or any non-"success"
                    // entry fails, and the modifications are attached to the exception.
                    throw OccCartModificationException(response.cartModifications)
                }
            }
            .toApiResponse()
}
