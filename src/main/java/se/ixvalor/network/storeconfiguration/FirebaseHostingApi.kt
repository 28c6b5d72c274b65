package se.ixvalor.network.storeconfiguration

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrieves json files from the Firebase hosting
 */
interface FirebaseHostingApi {
    /**
     * Full address comes from the url parameter; the response is wrapped in Result so HTTP and
     * network errors arrive as values.
     */
    @GET
    fun fetchStoreConfigurations(
        @Url url: String
    ): Single<Result<List<StoreConfiguration>>>
}
