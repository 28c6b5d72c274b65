/*
 * Retrofit endpoint for one Announcement, where Result carries both successful responses and
 * failures.
 */
package se.ixvalor.network.digital

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

interface DigitalApi {
    @GET("editorial/notification/announcement?api-version=v1")
    fun getAnnouncement(): Single<Result<Announcement>>
}
