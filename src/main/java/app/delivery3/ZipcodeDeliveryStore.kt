/*
 * Turns location, address, store and configuration sources into reactive streams for a delivery
 * feature, and most of these streams subscribe on the IO scheduler and deliver on the Android main
 * thread. deliveryOptions combines the current zipcode from storeName with the saved-address
 * zipcodes from promotions. For each zipcode, it zips the store lookup from getProductsByZipcode
 * with the zipcode-enabled flag to get one delivery flag. Three nullable fields record recent
 * emissions, and the cached availability and address lists are passed to materializeWithStart as
 * its first argument.
 */
package app.delivery3

import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.filterLoaded
import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.PickupOption
import app.cart4.StoreConfigRepository
import app.cart4.StoreRepository3
import app.cart4.UserAddressService
import app.cart4.ZipcodeLocator
import app.cart4.ZipcodeWithLocation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.Logger
import optional.Optional
import app.ixradex.materializeWithStart

class ZipcodeDeliveryStore(
        private val sessionRepository: LocationManager2,
        private val apiUserRepository: UserAddressService,
        private val zipcodeLocationRepository: ZipcodeLocator,
        private val storeRepository: StoreRepository3,
        private val storeConfigurationsRepository: StoreConfigRepository,
        private val userRepository: LoginManager
) : DeliveryRepository {

    /**
     * Holds the last list that deliveryOptions emitted, and stays null until its first emission.
     */
    private var zipcodeAvailability: List<Pair<String, Boolean>>? = null
    /**
     * Holds the last address list that promotions emitted, and stays null until its first
     * emission.
     */
    private var deliveryAddresses: List<ZipcodeWithLocation>? = null
    /**
     * Set from each value that storeName emits.
     */
    private var currentZipcode: Optional<String>? = null

    override val addresses: Observable<Optional<ZipcodeWithLocation>> get() {
        // When the session has no zipcode, this emits a single EmptyOptional. Otherwise, it pairs
        // the zipcode with its looked-up location, and that location is null when the lookup
        // returns empty.
        return sessionRepository.getUserZipcode()?.let { zipcode ->
            zipcodeLocationRepository.getLocationForZipcode(zipcode)
                    .map<Optional<ZipcodeWithLocation>> { location -> Optional.PresentOptional(ZipcodeWithLocation(zipcode, location.toNullable())) }
                    .toObservable()
        } ?: Observable.just<Optional<ZipcodeWithLocation>>(Optional.EmptyOptional)
    }

    override val isAvailable: Boolean get() {
        return userRepository.hasCurrentUser
    }

    override fun checkZipcodeDelivery(zipcode: String): Observable<Boolean> {
        return storeConfigurationsRepository.observeZipcodeEnabled(zipcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getServiceStores(zipcode: String): Observable<List<CombinedPickupStore>> {
        return storeRepository.observeStoresSearchedByZipcode(zipcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override val deliveryOptions: Observable<Result2<List<Pair<String, Boolean>>>> get() {
        // combineLatest emits only after both inputs have emitted once. If either input fails, the
        // error is replaced by an empty value, so a failed address lookup still lets the current
        // zipcode be checked alone. distinctUntilChanged skips recomputation when the zipcode set
        // equals the previous one.
        return Observable.combineLatest<Optional<String>, List<ZipcodeWithLocation>, Set<String>>(
                storeName.onErrorReturnItem(Optional.EmptyOptional),
                promotions.filterLoaded().onErrorReturnItem(emptyList()),
                BiFunction { zipcode, locationList ->
                    combineZipcodes(zipcode, locationList)
                })
                .distinctUntilChanged()
                .switchMap { zipcodes ->
                    Observable.fromIterable(zipcodes)
                            .flatMapSingle { zipcode ->
                                Single.zip(
                                        getProductsByZipcode(zipcode),
                                        storeConfigurationsRepository.observeZipcodeEnabled(zipcode).firstOrError(),
                                        BiFunction<Optional<CombinedStore>, Boolean, Optional<CombinedStore>> { store, zipcodeEnabled ->
                                            selectStoreOrEmpty(store, zipcodeEnabled)
                                        }
                                ).map {
                                    // A store survives only when the zipcode is not enabled, so an
                                    // enabled zipcode or a missing store both give false, and a
                                    // failed lookup gives true. flatMapSingle can finish out of
                                    // order, so the list order may vary, and the later
                                    // distinctUntilChanged treats a reordered list as a change.
                                    Pair(zipcode, it.toNullable()?.hasDelivery() ?: false)
                                }
                                        .onErrorReturnItem(Pair(zipcode, true))
                            }
                            .toList()
                            .toObservable()
                }
                .distinctUntilChanged()
                .doOnNext { zipcodeAvailability = it }
                .materializeWithStart({ zipcodeAvailability },
                        { Logger.e(it, "Error observing home delivery of zipcodes"); ErrorReporter.report(it) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchCityName(zipcode: String): Single<Optional<String>> {
        return zipcodeLocationRepository.getLocationForZipcode(zipcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override val cartSummary: Observable<Optional<PickupOption>> get() {
        return sessionRepository.observeSelectedStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override val promotions: Observable<Result2<List<ZipcodeWithLocation>>> get() {
        return apiUserRepository.observeAddresses()
                .flatMap<List<ZipcodeWithLocation>> {
                    // Addresses without a postal code are dropped, so three addresses with one
                    // null postalCode give two entries. concatMapSingle resolves them one at a
                    // time in address order.
                    val locations = it.mapNotNull { it.postalCode }
                    Observable.fromIterable(locations)
                            .concatMapSingle { zipcode ->
                                zipcodeLocationRepository.getLocationForZipcode(zipcode)
                                        .map { location -> ZipcodeWithLocation(zipcode, location.toNullable()) }
                            }
                            .toList()
                            .toObservable()
                }
                .doOnNext { deliveryAddresses = it }
                .materializeWithStart({ deliveryAddresses },
                        { Logger.e(it, "Error observing delivery addresses"); ErrorReporter.report(it) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each zipcode is recorded in currentZipcode before the scheduler hops.
     */
    override val storeName: Observable<Optional<String>> get() {
        return sessionRepository.zipcode
                .doOnNext { currentZipcode = it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getProductsByZipcode(zipcode: String): Single<Optional<CombinedStore>> {
        return storeRepository.fetchStoreByZipcode(zipcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Zipcodes of the saved addresses plus the current zipcode, if there is one.
    private fun combineZipcodes(currentZipcode: Optional<String>, zipcodesWithLocation: List<ZipcodeWithLocation>): MutableSet<String> {
        // The set collapses duplicates, so saved zipcodes "1000" and "2000" with current "1000"
        // give the set {"1000", "2000"}. An empty current zipcode adds nothing.
        return zipcodesWithLocation.map { it.zipCode }.toMutableSet()
                .apply {
                    val zipcode = currentZipcode.toNullable()
                    zipcode?.let { this += zipcode }
                }
    }

    // An enabled zipcode yields no store; otherwise the fetched store is kept.
    private fun selectStoreOrEmpty(store: Optional<CombinedStore>, zipcodeEnabled: Boolean): Optional<CombinedStore> {
        return if (zipcodeEnabled) Optional.EmptyOptional
        else store
    }
}
