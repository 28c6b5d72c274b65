/*
 * Declares the Retrofit endpoints for a user's addresses, customer groups and profile, all keyed
 * by the userGuid path segment and pinned to api-version=v1. Each call returns a Single of a
 * Retrofit Result. The customer group and profile calls leave the body type as Any, so callers get
 * no typed model from them. Unlike updateAddress, createAddress sends each address field as a
 * query parameter instead of a body, with region.isocode defaulting to SE.
 */
package se.ixvalor.network.occ.user

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.occ.checkout.OccAddressListResultDto

internal interface OccUserApi {

    /**
     * Get all addresses for the user.
     */
    @GET("coop/users/{userGuid}/addresses?api-version=v1")
    fun fetchAddresses(
        @Path("userGuid") userGuid: String
    ): Single<Result<OccAddressListResultDto>>

    @GET("coop/users/{userGuid}/customergroups?api-version=v1")
    fun fetchCustomerGroups(
        @Path("userGuid") userGuid: String
    ): Single<Result<Any>>

    /**
     * Get the user profile.
     */
    @GET("coop/users/{userGuid}?api-version=v1")
    fun fetchOccUserProfile(
        @Path("userGuid") userGuid: String
    ): Single<Result<Any>>

    /**
     * Sends the whole address DTO as the request body and expects no body back.
     */
    @PUT("coop/users/{userGuid}/addresses/{addressId}?api-version=v1")
    fun updateAddress(
        @Path("userGuid") userGuid: String,
        @Path("addressId") addressId: String,
        @Body address: OccAddressDto
    ): Single<Result<Unit>>

    /**
     * Create a new address connected to the user.
     */
    @POST("coop/users/{userGuid}/addresses?api-version=v1")
    fun createAddress(
        @Path("userGuid") userGuid: String,

        @Query("firstName") firstName: String?,

        @Query("lastName") lastName: String?,

        @Query("companyName") companyName: String?,

        @Query("reference") reference: String?,

        @Query("line1") line1: String?,
        @Query("email") email: String?,
        @Query("phone") phone: String?,
        @Query("postalCode") zipcode: String?,
        @Query("town") town: String?,
        @Query("region.isocode") countryCode: String = "SE",
        @Query("defaultAddress") defaultAddress: Boolean?
    ): Single<Result<OccAddressDto>>
}
