package app.delivery

import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.PickupOption
import app.cart4.RemoteConfigRepository2
import app.cart4.TimeSlotInteractor
import app.checkout.model.TimeSlotItem
import io.reactivex.Observable
import optional.Optional
import se.ixvalor.network.config.EcoTimeSlotsDto

/**
 * The home-delivery times screen's model over the session, the time slots and remote config.
 */
class HomeDataSource(
    private val sessionRepository: LocationManager2,
    private val timeSlotInteractor: TimeSlotInteractor,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : SessionDataSource {

    override fun observeSelectedStore(): Observable<Optional<PickupOption>> =
        sessionRepository.observeSelectedStore()

    override fun observeTimeSlots(): Observable<Pair<String, List<TimeSlotItem>>> =
        timeSlotInteractor.observeStoreProducts().map<Pair<String, List<TimeSlotItem>>> { it }

    override fun observeZipcode(): Observable<Optional<String>> = sessionRepository.zipcode

    override fun observeDeliveryMode(): Observable<Optional<CartState>> = sessionRepository.deliveryMode

    override fun getEcoTimeSlots(): EcoTimeSlotsDto? = remoteConfigRepository.ecoTimeSlots
}
