/*
 * Wraps StoresApi calls into RxJava Singles of app-side models, unpacking the network wrappers and
 * converting each store with toDto or toPayload. setStoresApi must run before any other method,
 * because storesApi is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. Favourite stores take two steps. First the favourites list
 * is fetched, then each favourite's details are fetched one after another with concatMapSingle,
 * which keeps the favourites in list order.
 */
package stores

import app.externalstore.ExternalStoreDetail
import app.externalstore.ExternalStoreSummary
import app.response.ApiResponse
import app.ixradex.adapt
import io.reactivex.Observable
import se.ixvalor.data.mobileapi.ExternalStore
import io.reactivex.Single
import se.ixvalor.network.mobileapi.StoreNearSearchWrapper
import se.ixvalor.network.stores.StoresApi
import se.ixvalor.network.util.mapSingle
import app.externalstore.StoreNearSearchWrapper as StoreSearch

/**
 * The stores API: all stores, stores near a position, and the member's favourite stores.
 */
class StoresService {
    private lateinit var storesApi: StoresApi

    /**
     * This must be called before any request is made.
     */
    fun setStoresApi(storesApi: StoresApi) {
        this.storesApi = storesApi
    }

    /**
     * mapNotNull drops each summary whose toDto returns null. A null wrapper or store list passes
     * null on to mapSingle.
     */
    fun getAllStores(): Single<ApiResponse<List<ExternalStoreSummary>>> =
        storesApi.getAllStoreSummaries().mapSingle { wrapper -> wrapper?.stores?.mapNotNull { it.toDto() } }

    /**
     * The request carries the search's latitude, longitude, radius and store count, and each store
     * in the reply is turned into a detail by toPayload.
     */
    fun search(storeSearch: StoreSearch): Single<ApiResponse<List<ExternalStoreDetail>>> =
        storesApi.searchNearbyStores(
            StoreNearSearchWrapper(storeSearch.wgs84Lat, storeSearch.wgs84Long, storeSearch.radius, storeSearch.storeCount)
        ).mapSingle { stores -> stores?.map { it.toPayload() } }

    /** The member's favourite stores, each with the details the stores API gives for its ledger account number. */
    fun getFavoriteStores(): Single<List<ExternalStore>> =
        storesApi.getFavoriteStores().mapSingle { wrapper ->
            wrapper?.favoriteStores?.mapNotNull { it.toExternalStore() }
        }.adapt().flatMap { favorites ->
            Observable.fromIterable(favorites).concatMapSingle { favorite ->
                storesApi.getFavoriteStoreDetail(favorite.ledgerAccountNumber.orEmpty()).mapSingle { it?.toPayload() }.adapt()
                    .map { it.toExternalStoreWithParent(favorite) }
            }.toList()
        }

    /**
     * The lambda maps the reply body to Unit, so only the ApiResponse wrapper carries information
     * back to the caller.
     */
    fun addFavoriteStore(ledgerAccountNumber: String): Single<ApiResponse<Unit>> =
        storesApi.addFavoriteStore(ledgerAccountNumber).mapSingle { }

    /**
     * Like addFavoriteStore, this discards the reply body and keeps only the ApiResponse wrapper.
     */
    fun removeFavoriteStore(ledgerAccountNumber: String): Single<ApiResponse<Unit>> =
        storesApi.removeFavoriteStore(ledgerAccountNumber).mapSingle { }
}
