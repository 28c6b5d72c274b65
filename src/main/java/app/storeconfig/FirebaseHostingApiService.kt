/*
 * Fetches store configurations from a URL through firebaseHostingApi and turns each network model
 * into the app's StoreConfiguration entity. The result is wrapped in an ApiResponse inside an
 * RxJava Single.
 */
package app.storeconfig

import app.models.StoreConfiguration
import app.network.extensions.mapResponseValues
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import io.reactivex.Single
import se.ixvalor.network.storeconfiguration.FirebaseHostingApi
import se.ixvalor.network.storeconfiguration.StoreConfiguration as NStoreConfiguration

class FirebaseHostingApiService {
  /**
   * Must be assigned before fetchStoreConfigs is called, or the lateinit access throws.
   */
  lateinit var firebaseHostingApi: FirebaseHostingApi
  fun fetchStoreConfigs(url: String): Single<ApiResponse<List<StoreConfiguration>>> {
    return firebaseHostingApi.fetchStoreConfigurations(url).mapResponseValues { storeConfigurations: List<NStoreConfiguration?> ->
      val coffeeConfigList: MutableList<StoreConfiguration> = ArrayList()
      for (customerResponse in storeConfigurations) {
        // Null entries in the response list are dropped, not converted.
        if (customerResponse != null) {
          coffeeConfigList.add(customerResponse.toEntity())
        }
      }
      coffeeConfigList.toList()
    }.mapListResponses()
  }
}
