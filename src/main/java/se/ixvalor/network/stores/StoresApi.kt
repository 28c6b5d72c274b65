/*
 * Declares the Retrofit endpoints for looking up stores and managing the user's favorite stores.
 * Each call returns a Single that emits a Result, so HTTP and network failures arrive as values to
 * inspect rather than as stream errors. The detail, add and remove calls address a store by its
 * ledger account number in the path.
 */
package se.ixvalor.network.stores

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import se.ixvalor.network.mobileapi.ExternalStoreDetail
import se.ixvalor.network.mobileapi.GetAllExternalStoreSummaryWrapper
import se.ixvalor.network.mobileapi.GetNewFavoriteStoresResultWrapper
import se.ixvalor.network.mobileapi.StoreNearSearchWrapper

/**
 * Stores API:s
 */
interface StoresApi {

    @GET("external/store/stores/?api-version=v1")
    fun getAllStoreSummaries(): Single<Result<GetAllExternalStoreSummaryWrapper?>>

    /**
     * Uses api-version v3, like the nearby search. The summary and favorite calls use v1.
     */
    @GET("external/store/stores/{ledgerAccountNumber}/?api-version=v3")
    fun getFavoriteStoreDetail(@Path("ledgerAccountNumber") ledgerAccountNumber: String): Single<Result<ExternalStoreDetail?>>

    /**
     * Sends the search parameters as the JSON body and gets back a possibly null list of store
     * details.
     */
    @POST("external/store/stores/closest/?api-version=v3")
    fun searchNearbyStores(@Body storeNearSearchWrapper: StoreNearSearchWrapper): Single<Result<List<ExternalStoreDetail>?>>

    @GET("external/store/favorite-stores/me?api-version=v1")
    fun getFavoriteStores(): Single<Result<GetNewFavoriteStoresResultWrapper?>>

    /**
     * The Unit payload means only the success or failure of the response matters.
     */
    @POST("external/store/favorite-stores/{ledgerAccountNumber}/?api-version=v1")
    fun addFavoriteStore(@Path("ledgerAccountNumber") ledgerAccountNumber: String): Single<Result<Unit?>>

    /**
     * Uses the same path as add; only the HTTP method selects removal.
     */
    @DELETE("external/store/favorite-stores/{ledgerAccountNumber}/?api-version=v1")
    fun removeFavoriteStore(@Path("ledgerAccountNumber") ledgerAccountNumber: String): Single<Result<Unit?>>
}
