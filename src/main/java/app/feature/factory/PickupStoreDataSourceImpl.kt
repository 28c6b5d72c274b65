/*
 * Implements PickupStoreDataSource by delegating to store, time slot, zip code, location and
 * session sources. Every stream except the location stream subscribes on a background scheduler
 * and delivers on the Android main thread. The showAvailableForSelectedStoreOnly flag chooses
 * which store stream observePickupStores reads, and whether observeCncStores narrows its list to
 * the selected store's production unit. The only mutable state is the cached last location, which
 * the location stream writes and getLastLocation reads.
 */
package app.feature.factory

import android.location.Location
import app.cart4.CombinedPickupStore
import app.cart4.LocationManager2
import app.cart4.PickupOption
import app.cart4.StoreRepository3
import app.cart4.TimeSlotInteractor
import app.cart4.ZipcodeLocator
import app.ixradex.StringFormatter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import app.core.LocationProvider
import occ.model.OccPickupStore
import optional.Optional
import scheduling.RxSchedulers as SchedulerProvider
import se.ixvalor.data.mobileapi.ExternalStore
import app.pickup.PickupStoreInfo

class PickupStoreDataSourceImpl(
    private val showAvailableForSelectedStoreOnly: Boolean,
    private val storeRepository: StoreRepository3,
    private val timeSlotRepository: TimeSlotInteractor,
    private val zipcodeLocationRepository: ZipcodeLocator,
    private val locationProvider: LocationProvider,
    private val sessionRepository: LocationManager2
) : PickupStoreDataSource {

    /**
     * Stays null until a subscriber to observeLastLocation has received at least one emission, so
     * a null here means no location was ever observed, unlike an empty Optional.
     */
    private var lastLocation: Optional<Location>? = null

    private fun filterAvailableStores(
        dynamicPickupStores: List<CombinedPickupStore>,
        selectedStoreOptional: Optional<PickupOption>
    ): List<CombinedPickupStore> {

        return when (showAvailableForSelectedStoreOnly) {
            true -> {
                // Keep only stores sharing the production unit of the selected pickup store
                dynamicPickupStores.filter {
                    // If the selected option is not a PickupStoreOption, or it has no production
                    // unit identifier, the predicate is false for every store and the result is an
                    // empty list.
                    val selectedStore = selectedStoreOptional.value as? PickupOption.PickupStoreOption

                    selectedStore?.pickupStore?.productionUnitIdentifier
                        ?.let { selectedId -> selectedId == it.productionUnitIdentifier } ?: false
                }
            }
            false -> dynamicPickupStores
        }
    }

    override fun observePickupStores(): Observable<List<CombinedPickupStore>> {
        val pickupStores =
            when (showAvailableForSelectedStoreOnly) {
                true -> {
                    storeRepository.observeCompatiblePickupStores()
                }
                else -> {
                    storeRepository.observeUnfilteredPickupStores()
                }
            }

        // subscribeOn moves the repository work to the background scheduler, and observeOn hands
        // results to the main thread for the view.
        return pickupStores.subscribeOn(SchedulerProvider.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchTimeSlots(store: OccPickupStore): Single<PickupStoreInfo> {
        return timeSlotRepository.fetchPickupStoreInfo(store)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeLastLocation(): Observable<Optional<Location>> {
        val locationObservable = locationProvider.locationStream

        // No schedulers are applied, so the cache is written on whatever thread the provider emits
        // on, and only while someone is subscribed.
        return locationObservable.doOnNext { this.lastLocation = it }
    }

    override fun getLastLocation(): Optional<Location>? {
        return lastLocation
    }

    override fun observeExternalStores(): Observable<List<ExternalStore>> {
        return storeRepository.getExternalStores()
            .subscribeOn(SchedulerProvider.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCncStores(): Observable<List<CombinedPickupStore>> {
        // switchMap drops the lookup for a previous zip code as soon as a new one arrives, and
        // distinctUntilChanged suppresses consecutive equal lists. combineLatest emits nothing
        // until both the store list and the selected store have emitted once. After that, it
        // filters again whenever either one changes.
        return Observable.combineLatest(
            sessionRepository.zipcode2
                .switchMap { zipcode -> storeRepository.observePickupStoresForZipcode(zipcode) }
                .distinctUntilChanged(),
            sessionRepository.observeSelectedStore(),
            BiFunction { storesList: List<CombinedPickupStore>, selectedStore: Optional<PickupOption> ->
                filterAvailableStores(
                    storesList,
                    selectedStore
                )
            }
        )
            .subscribeOn(SchedulerProvider.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun lookupZipcodeLabel(zipCode: String): Single<String> {
        return zipcodeLocationRepository
            .getLocationForZipcode(zipCode)
            .map(ZipcodeLabelMapper(zipCode))
            .subscribeOn(SchedulerProvider.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the label from the formatted zip code plus an optional suffix from the locator. For
     * example, zip "12345" with a present suffix "Town" yields formatWithGap("12345") + " Town".
     * With an empty Optional, the result is the formatted zip alone.
     */
    private class ZipcodeLabelMapper(private val zipCode: String) :
        Function1<Optional<String>, String> {
        override fun invoke(suffix: Optional<String>): String {
            suffix.value?.let {
                return StringFormatter.formatWithGap(zipCode) + " " + it
            }

            return StringFormatter.formatWithGap(zipCode)
        }

    }
}
