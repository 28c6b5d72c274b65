/*
 * Retrofit suspend endpoints that create a key for a store and open a lock. Both return a
 * VourityKey and take the full Authorization header value from the caller.
 */
package se.meldenia.scanandpay.remote.vourity

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface VourityService {
    @POST("rest/v1/createKey/{id}")
    suspend fun createVourityKey(
        @Path("id") id: String,
        @Body body: CreateKeyRequestBody,
        @Header("Authorization") auth: String
    ): VourityKey

    @POST("rest/v1/open")
    suspend fun openVourityLock(
        @Body body: OpenVourityLockRequestBody,
        @Header("Authorization") auth: String
    ): VourityKey
}
