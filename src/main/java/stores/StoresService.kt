package stores

import app.externalstore.ExternalStoreDetail
import app.externalstore.ExternalStoreSummary
import app.response.ApiResponse
import externalstore.PointShopMainFavoriteStore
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

    fun setStoresApi(storesApi: StoresApi) {
        this.storesApi = storesApi
    }

    fun getAllStores(): Single<ApiResponse<List<ExternalStoreSummary>>> =
        storesApi.getAllStoreSummaries().mapSingle { wrapper -> wrapper?.stores?.mapNotNull { it.toDto() } }

    fun search(storeSearch: StoreSearch): Single<ApiResponse<List<ExternalStoreDetail>>> =
        storesApi.searchNearbyStores(
            StoreNearSearchWrapper(storeSearch.wgs84Lat, storeSearch.wgs84Long, storeSearch.radius, storeSearch.storeCount)
        ).mapSingle { stores -> stores?.map { it.toPayload() } }

    fun getFavoriteStores(): Single<ApiResponse<List<PointShopMainFavoriteStore>>> =
        storesApi.getFavoriteStores().mapSingle { wrapper ->
            wrapper?.favoriteStores?.mapNotNull { it.toExternalStore() }
        }

    fun addFavoriteStore(ledgerAccountNumber: String): Single<ApiResponse<Unit>> =
        storesApi.addFavoriteStore(ledgerAccountNumber).mapSingle { }

    fun removeFavoriteStore(ledgerAccountNumber: String): Single<ApiResponse<Unit>> =
        storesApi.removeFavoriteStore(ledgerAccountNumber).mapSingle { }
}
