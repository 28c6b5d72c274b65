/*
 * Turns the session, store and time-slot sources into the streams that store selection reads.
 * Every stream except observeCurrentStore subscribes on the IO scheduler and delivers on the
 * Android main thread. Pickup options follow the session zipcode and start a new store query
 * whenever it changes. The last selected store is cached in a field and handed to startWithMaybe
 * ahead of fresh values.
 */
package app.storeselection

import app.cart4.CheckoutManager
import app.cart4.CartState
import app.cart4.CombinedPickupStore
import app.cart4.LocationManager2
import app.cart4.PickupOption
import app.cart4.StoreRepository3
import app.cart4.TimeSlotInteractor
import app.cache.Result3
import app.checkout.model.TimeSlot
import app.ixradex.startWithMaybe
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import optional.Optional
import se.ixvalor.coop.repositories.TimeSlotsNotFoundException

class DefaultStoreSelectionProvider(
    private val sessionRepository: LocationManager2,
    private val storeRepository: StoreRepository3,
    private val timeSlotRepository: TimeSlotInteractor,
    @Suppress("unused") private val occCheckoutRepository: CheckoutManager
) : StoreSelectionProvider {

    /**
     * Stays null until observeSelectedStore first emits. It is shared by every subscription to
     * that stream.
     */
    private var selectedStore: Optional<PickupOption>? = null

    /**
     * Passes deliveryMode through as it is, with no scheduler changes.
     */
    override fun observeCurrentStore(): Observable<Optional<CartState>> =
        sessionRepository.deliveryMode

    override fun observePickupOptions(): Observable<List<CombinedPickupStore>> =
        sessionRepository.zipcode
            .switchMap {
                // A missing zipcode maps to an empty list. switchMap then still emits and drops
                // the earlier store query.
                it.orNull()?.let { storeRepository.observePickupStoresForZipcode(it) }
                    ?: Observable.just(emptyList())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeStoreDetails(): Observable<Optional<PickupStoreIdentifier>> =
        sessionRepository.getPickupStore()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeSelectedStore(): Observable<Optional<PickupOption>> =
        sessionRepository.observeSelectedStore()
            .doOnNext {
                // This runs for each upstream value, so the cache always holds the latest
                // emission.
                selectedStore = it
            }
            .startWithMaybe { selectedStore }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun fetchTimeSlots(store: OccPickupStore): Single<Result3<List<TimeSlot>>> =
        timeSlotRepository.fetchTimeSlotsByStore(listOf(store))
            .map {
                // Only one store is requested, so the first map entry is taken. An empty map
                // yields Result3.Error with TimeSlotsNotFoundException instead of failing the
                // Single.
                it.entries.firstOrNull()?.value
                    ?: Result3.Error(TimeSlotsNotFoundException())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
