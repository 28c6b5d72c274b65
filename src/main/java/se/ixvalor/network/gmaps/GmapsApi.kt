/*
 * A Retrofit interface for the directions endpoint: origin, destination and key go as query
 * parameters, and the Result wrapper carries HTTP failures.
 */
package se.ixvalor.network.gmaps

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface GmapsApi {
    @GET("directions/json")
    fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("key") apiKey: String
    ): Single<Result<DirectionsResult>>
}
