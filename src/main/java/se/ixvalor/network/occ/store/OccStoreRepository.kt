/*
 * Wraps OccStoreApi calls and turns their DTO bodies into domain stores or points of service by
 * passing each Single through mapBody and then toApiResponse. occStoreApi is lateinit and must be
 * assigned before any load method runs, or the property access throws.
 */
package se.ixvalor.network.occ.store

import app.response.ApiResponse
import io.reactivex.Single
import occ.model.OccStore
import occ.model.PointOfService
import se.ixvalor.network.util.mapBody
import se.ixvalor.network.util.toApiResponse

class OccStoreRepository {

    internal lateinit var occStoreApi: OccStoreApi

    fun loadPointsOfService(): Single<ApiResponse<List<PointOfService>>> {
        return occStoreApi
            .fetchPointOfServices()
            .mapBody { dto -> dto.stores?.mapNotNull { it?.toDomain() } ?: emptyList() }
            .toApiResponse()
    }

    fun loadPointsOfServiceByZipcode(zipcode: String): Single<ApiResponse<List<PointOfService>>> {
        return occStoreApi
            .fetchPointOfServicesServingZipcode(zipcode = zipcode)
            .mapBody { dto -> dto.stores?.mapNotNull { it?.toDomain() } ?: emptyList() }
            .toApiResponse()
    }


    fun loadStoreByZipcode(zipcode: String): Single<ApiResponse<OccStore>> {
        return occStoreApi
            .fetchStoreByZipcode(zipcode)
            .mapBody { it.toStore() }
            .toApiResponse()
    }

    fun loadStores(): Single<ApiResponse<List<OccStore>>> {
        return occStoreApi
            .fetchStores()
            .mapBody { dto -> dto.stores?.mapNotNull { it?.toStore() } ?: emptyList() }
            .toApiResponse()
    }


}
