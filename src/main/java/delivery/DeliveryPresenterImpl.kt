/*
 * Implements DeliveryPresenter by turning session, cart, store-configuration, user and zipcode
 * repositories into Rx streams and commands, and by sending analytics events through the Firebase
 * tracker. Every stream and command except setPickupStore subscribes on the io scheduler and
 * delivers on the Android main thread, so subscribers can update views directly. Two fields keep
 * the last location and the last resolved address list, which are handed to the start helpers of
 * later subscriptions. Zipcode and address streams pair each postal code with its looked-up
 * location through ZipcodeLocationMapper and ZipcodeAddressSwitch.
 */
package delivery

import analytics.events.EcommerceEvent
import analytics.events.PointGroupHelper as SelectDeliveryEvent
import analytics.events.ZipcodeAnalyticsEvent
import app.cache.Result2
import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OccCartRepository
import app.cart4.StoreConfigRepository
import app.cart4.StoreSelection
import app.cart4.UserAddressService
import app.cart4.ZipcodeLocator
import app.cart4.ZipcodeWithLocation
import app.ixradex.materializeWithStart
import app.ixradex.startWithMaybe
import app.screen.FirebaseTracker
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import occ.model.PickupStoreOption
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import optional.Optional

/**
 * The cart repository is Lazy, so it is obtained only when clearCart or updateZipcode call get().
 * zipcodeRepository serves observeZipcode and zipcodeLocationRepository serves observeAddresses.
 */
class DeliveryPresenterImpl(
    private val sessionRepository: LocationManager2,
    private val zipcodeRepository: ZipcodeLocator,
    private val occCartRepository: Lazy<OccCartRepository>,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val userRepository: LoginManager,
    private val apiUserRepository: UserAddressService,
    private val zipcodeLocationRepository: ZipcodeLocator,
    private val coopFirebaseAnalytics: FirebaseTracker
) : DeliveryPresenter {

    /**
     * Last location seen by observeLocation; it stays null until the first emission.
     */
    private var selectedLocation: Optional<StoreSelection>? = null
    /**
     * Last resolved address list from observeAddresses; it stays null until one list has been
     * resolved.
     */
    private var addresses: List<ZipcodeWithLocation>? = null

    override fun trackZipcode(zipCode: String) {
        coopFirebaseAnalytics.logEvent(ZipcodeAnalyticsEvent.AddNewOne(zipCode))
    }

    /**
     * Each emission overwrites selectedLocation. The value kept from an earlier subscription is
     * passed to startWithMaybe for this one.
     */
    override fun observeLocation(): Observable<Optional<StoreSelection>> =
        sessionRepository.getLocation()
            .doOnNext { selectedLocation = it }
            .startWithMaybe { selectedLocation }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun observeDeliveries(): Observable<Optional<CartState>> =
        sessionRepository.deliveryMode
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun selectDelivery(
        delivery: CartState,
        timeSlot: String,
        deliveryDate: String,
        deliveryWeekName: String
    ) {
        // Builds the time-selection event from the delivery kind. A null cart passes a null
        // postcode or store identifier into the event rather than skipping it.
        when (delivery) {
            is CartState.ZipcodeState -> {
                coopFirebaseAnalytics.logEvent(
                    SelectDeliveryEvent.HomeDeliverySelectTime(delivery.cart?.postCode, deliveryDate, deliveryWeekName, timeSlot)
                )
            }
            is CartState.StoreState
            -> {
                coopFirebaseAnalytics.logEvent(
                    SelectDeliveryEvent.PickUpSelectTime(
                        delivery.cart?.getPointOfServiceInfo()?.identifier,
                        delivery.storeName,
                        deliveryDate,
                        deliveryWeekName,
                        timeSlot
                    )
                )
            }
            // An empty state has no delivery, so no event is logged.
            CartState.EmptyState
            -> {
            }
        }
    }

    override fun isLoggedIn(): Boolean = userRepository.hasCurrentUser

    /**
     * True only for a non-null, non-empty zipcode, so "" counts as no zipcode.
     */
    override fun hasZipcode(): Boolean = sessionRepository.getUserZipcode().isNullOrEmpty().not()

    override fun trackStoreSelected(
        storeId: String,
        storeName: String
    ) {
        coopFirebaseAnalytics.logEvent(SelectDeliveryEvent.PickUpSelectStore(storeId, storeName))
    }

    /**
     * Runs refreshCurrentCart on the cart repository and drops its result with ignoreElement, so
     * the Completable just reports whether the refresh succeeded.
     */
    override fun clearCart(): Completable =
        occCartRepository.get()
            .refreshCurrentCart()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .ignoreElement()

    override fun observeConfiguration(): Observable<Boolean> =
        storeConfigurationsRepository.observeShoppingIsDisabled()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun getPickupStore(): PickupStoreIdentifier? =
        sessionRepository.currentPickupStore

    override fun trackDelivery(delivery: CartState) {
        // Only the zipcode and store states produce a shipping-info event; any other state logs
        // nothing.
        when (delivery) {
            is CartState.ZipcodeState ->
                coopFirebaseAnalytics.logEvent(EcommerceEvent.ShippingInfoEvent.HomeDeliveryShippingInfo(delivery.cart?.postCode))
            is CartState.StoreState ->
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent.ShippingInfoEvent.StorePickupShippingInfo(
                        delivery.cart?.getPointOfServiceInfo()?.identifier,
                        delivery.storeName
                    )
                )
            else -> {
            }
        }
    }

    /**
     * distinctUntilChanged skips a lookup when the same zipcode repeats. switchMap drops a pending
     * lookup when a new zipcode arrives. startWith emits the zipcode with a null location at once,
     * so "12345" first gives (12345, null) and then (12345, location) once the lookup returns.
     */
    override fun observeZipcode(): Observable<ZipcodeWithLocation> =
        sessionRepository.zipcode2
            .distinctUntilChanged()
            .switchMap { zipcode ->
                zipcodeRepository.getLocationForZipcode(zipcode)
                    .map(ZipcodeLocationMapper(zipcode))
                    .toObservable()
                    .startWith(ZipcodeWithLocation(zipcode, null))
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The Completable completes once the pickup store is set, or errors if setting it throws.
     */
    override fun setPickupStore(pickupStoreIdentifier: PickupStoreIdentifier?): Completable =
        Completable.fromAction {
            // Runs on whichever thread subscribes, because no scheduler is applied, and only runs
            // on subscription.
            sessionRepository.setPickupStore(pickupStoreIdentifier)
        }

    override fun observePickupStore(): Observable<Optional<PickupStoreIdentifier>> =
        sessionRepository.getPickupStore()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The false argument is passed through unchanged. doOnComplete sits after observeOn, so
     * resetToZipcode runs on the main thread and only after the cart update succeeds; on error the
     * session keeps its old zipcode.
     */
    override fun updateZipcode(zipCode: String): Completable =
        occCartRepository.get().setZipcode3(zipCode, false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { sessionRepository.resetToZipcode(zipCode) }

    /**
     * Each emitted address list is resolved into a new list. Results are cached in addresses and
     * handed, with DeliveryErrorLogger as the error handler, to materializeWithStart, which yields
     * Result2 values.
     */
    override fun observeAddresses(): Observable<Result2<List<ZipcodeWithLocation>>> =
        apiUserRepository.observeAddresses()
            .flatMap {
                // Addresses without a postal code are dropped. The rest are looked up one at a
                // time, in order, by concatMapSingle. For example, postal codes "A", null, "B"
                // give a two-item list for A then B. An empty input gives an empty list.
                it.mapNotNull { it.postalCode }
                    .let { Observable.fromIterable(it) }
                    .concatMapSingle(ZipcodeAddressSwitch(zipcodeLocationRepository))
                    .toList()
                    .toObservable()
            }
            .doOnNext { addresses = it }
            .materializeWithStart({ addresses }, DeliveryErrorLogger)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun observeSessionState(): Observable<Optional<String>> =
        sessionRepository.zipcode
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Precondition: the store's pickupIdentifier must be an OccPickupStoreIdentifier. The `as`
     * cast throws ClassCastException before any Completable is built.
     */
    override fun selectStore(store: OccPickupStore): Completable =
        sessionRepository.setPickupStoreRemote(store.pickupIdentifier as PickupStoreOption.OccPickupStoreIdentifier)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
