/*
 * Requests directions via gmapsApi and ensures any Success emitted carries non-null data, while a
 * Failure passes through unchanged.
 */
package directions

import app.network.extensions.mapResponseValues
import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.gmaps.DirectionsResult
import se.ixvalor.network.gmaps.GmapsApi
import se.ixvalor.network.util.EmptyResponseException

class GmapsService {

    /**
     * Must be set before fetchDirections is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gmapsApi: GmapsApi
    
    
    fun fetchDirections(
            origin: String,
            destination: String,
            apiKey: String): Single<ApiResponse<DirectionsResult>> =
            gmapsApi.getDirections(origin, destination, apiKey)
                    .mapResponseValues { it }
                    .map { 
                        when (it) {
                            is ApiResponse.Success ->
                                it.copy(data = it.data ?: throw EmptyResponseException(it.code))
                            is ApiResponse.Failure -> it
                        }
                    }
}
