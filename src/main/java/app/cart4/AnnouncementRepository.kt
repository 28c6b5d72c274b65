/*
 * Turns the DigitalService announcements response into an Observable of Optional. Only a Success
 * that carries non-null data becomes PresentOptional.
 */
package app.cart4

import app.product.ServiceStatusData
import app.response.ApiResponse
import digital.DigitalService
import io.reactivex.Observable
import optional.Optional

class AnnouncementRepository(private val digitalApiService: DigitalService) {

    fun fetchAnnouncements(): Observable<Optional<ServiceStatusData>> {

        return digitalApiService
            .getAnnouncements()
            .map { response ->
                val data = (response as? ApiResponse.Success)?.data
                if (data == null) {
                    Optional.EmptyOptional
                } else {
                    Optional.PresentOptional(data)
                }
            }
            .toObservable()
    }
}
