/*
 * Declares the Retrofit endpoints for store lookups. Each call returns an RxJava Single wrapping a
 * Retrofit Result, so HTTP and network failures arrive as values rather than as stream errors.
 * Every path pins api-version=v1 in its query string.
 */
package se.ixvalor.network.occ.store

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.ixvalor.network.occ.cart.OccStoreDto
import se.ixvalor.network.occ.cart.OccStoreFinderSearchPageDto
import se.ixvalor.network.occ.cart.OccStoreListResultDto

internal interface OccStoreApi {

    @GET("coop/pointofservices?api-version=v1")
    fun fetchPointOfServices(
        @Query("fields") fields: String = "FULL"
    ): Single<Result<OccStoreFinderSearchPageDto>>

    /**
     * Uses the same path as fetchPointOfServices and adds the zipcode as the query parameter.
     */
    @GET("coop/pointofservices?api-version=v1")
    fun fetchPointOfServicesServingZipcode(
        @Query("fields") fields: String = "FULL",
        @Query("query") zipcode: String
    ): Single<Result<OccStoreFinderSearchPageDto>>

    @GET("coop/coopstore?api-version=v1")
    fun fetchStoreByZipcode(@Query("postCode") zipcode: String): Single<Result<OccStoreDto>>

    @GET("coop/stores?api-version=v1")
    fun fetchStores(): Single<Result<OccStoreListResultDto>>
}
