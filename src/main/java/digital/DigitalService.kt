/*
 * Fetches the announcement through the injected API and maps it with toAnnouncementModel into
 * service status data; setDigitalApi must run before getAnnouncements, since reading the lateinit
 * field earlier throws.
 */
package digital

import app.product.ServiceStatusData
import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.digital.DigitalApi
import se.ixvalor.network.util.mapSingle

/**
 * The editorial announcement shown as a service status banner.
 */
class DigitalService {
    private lateinit var digitalApi: DigitalApi

    fun setDigitalApi(digitalApi: DigitalApi) {
        this.digitalApi = digitalApi
    }

    fun getAnnouncements(): Single<ApiResponse<ServiceStatusData>> =
        digitalApi.getAnnouncement().mapSingle { it.toAnnouncementModel() }
}
