package se.ixvalor.network.digital

import io.reactivex.z_2
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

interface DigitalApi {
    @GET("editorial/notification/announcement?api-version=v1")
    fun getAnnouncement(): z_2<Result<Announcement>>
}
