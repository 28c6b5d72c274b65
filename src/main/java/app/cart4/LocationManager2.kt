/*
 * Holds the user's location choice (a zipcode, a pickup store and a delivery mode) in three
 * behavior subjects, mirrors each into a readable property, and builds derived streams from them.
 * The zipcode stream is merged with a remote fallback zipcode and combined with the pickup store
 * to look up the store that applies, and that result is shared among subscribers. The reset
 * methods reload the cart, set the zipcode and pickup store so that at most one of them is set,
 * then refresh the cart while it is frozen. An anonymous user's zipcode is also saved in the
 * preferences.
 */
package app.cart4

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import occ.model.PickupStoreOption
import occ.model.PickupStoreIdentifier
import app.cache.ErrorReporter
import app.ixradex.startWithMaybe
import app.retry.RxFunctions
import app.cart4.CartState as DeliveryModeConfiguration
import se.ixvalor.coop.repositories.StoreNotSetException
import app.di.context.AppPreferences
import optional.Optional
import java.util.UUID

/**
 * Every dependency except the zipcode locator is a dagger.Lazy, so it is resolved through get() at
 * each use rather than at construction.
 */
class LocationManager2(private val preferences: AppPreferences,
                       private val occSessionRepository: dagger.Lazy<CartStateProvider>,
                       private val storeRepository: dagger.Lazy<StoreRepository3>,
                       private val occCartRepository: dagger.Lazy<OccCartRepository>,
                       private val remoteConfigRepository: dagger.Lazy<RemoteConfigRepository2>,
                       private val consentManagerRepository: dagger.Lazy<ConsentManagerRepository>, private val userRepository: dagger.Lazy<LoginManager>,
                       private val zipcodeLocationRepository: ZipcodeLocator) {
  /**
   * Behavior subjects replay their latest value. Because init seeds each one with empty, any
   * subscriber gets a value at once and combineLatest over them can emit.
   */
  private val zipcodeSubject: io.reactivex.subjects.BehaviorSubject<Optional<String>> = io.reactivex.subjects.BehaviorSubject.create()

  private val pickupStoreSubject: io.reactivex.subjects.BehaviorSubject<Optional<PickupStoreIdentifier>> = io.reactivex.subjects.BehaviorSubject.create()

  private val deliveryModeSubject: io.reactivex.subjects.BehaviorSubject<Optional<DeliveryModeConfiguration>> = io.reactivex.subjects.BehaviorSubject.create()
  /**
   * Stays null until observeZipcodeWithLocation emits once, while Optional.empty means there was
   * no zipcode, so the two cases stay distinct.
   */
  private var location: Optional<ZipcodeWithLocation>? = null
  var currentZipcode: String? = null
    private set
  var currentPickupStore: PickupStoreIdentifier? = null
    private set
  var currentDeliveryMode: DeliveryModeConfiguration? = null
    private set
  /**
   * The zipcode kept for an anonymous user. setUserZipcode sets it to null while a user is signed
   * in.
   */
  private var userZipcode: String?
  private val locationState: Observable<Optional<StoreSelection>>

  /**
   * Every stream starts out empty, meaning nothing is selected, before anything else is set; the
   * zipcode then takes the one saved for an anonymous user.
   */
  init {
    zipcodeSubject.onNext(Optional.empty())
    pickupStoreSubject.onNext(Optional.empty())
    deliveryModeSubject.onNext(Optional.empty())

    userZipcode = preferences.getLastZipCodeAnonymous()
    // The zipcode subject holds the saved zipcode, or empty if none is saved, before locationState
    // is built on top of it.
    setZipcode(userZipcode)

    // A selected pickup store takes precedence over the zipcode
    locationState = Observable.combineLatest(zipcode2.distinctUntilChanged(), getPickupStore().distinctUntilChanged(),
        BiFunction { zipcode: String, pickupStoreIdOptional: Optional<PickupStoreIdentifier> ->
          pickupStoreIdOptional.value?.let {
            // With a store id present the zipcode is ignored, and an unknown store yields empty.
            // Without one, for example zipcode2 "A", the store for "A" becomes a
            // ZipcodeStoreSelection. switchMapSingle drops a pending lookup when a new pair
            // arrives, and replay(1).refCount shares one upstream and hands late subscribers the
            // last selection.
            storeRepository.get().fetchUnfilteredPickupStore(it).map { pickupStoreOptional ->
              Optional.ofNullable<StoreSelection>(pickupStoreOptional.value?.let { StoreSelection.PickupStoreSelection(it) })
            }
          } ?:
              storeRepository.get().fetchStoreByZipcode(zipcode).map { storeOptional ->
                Optional.ofNullable<StoreSelection>(storeOptional.value?.let { StoreSelection.ZipcodeStoreSelection(it, zipcode) })
              }
        }).switchMapSingle { it }
        .replay(1).refCount()
        .distinctUntilChanged()
  }


  val fallbackZipcode: Observable<String>
    get() = remoteConfigRepository.get().observeFallbackZipCode()
  val deliveryMode: Observable<Optional<DeliveryModeConfiguration>>
    get() = deliveryModeSubject
  fun hasDynamicYieldConsent(): Observable<Boolean> =
    Observable.just(consentManagerRepository.get().hasDefaultVendorConsent())
  fun observeSavedZipcode(): Observable<Optional<String>> = preferences.observeDyIdCookie()
  fun observeSavedPickupStore(): Observable<Optional<String>> = preferences.observeDySessionCookie()

  fun getLocation(): Observable<Optional<StoreSelection>> = locationState

  fun getPickupStore(): Observable<Optional<PickupStoreIdentifier>> = pickupStoreOptional

  fun observeSelectedStore(): Observable<Optional<PickupOption>> = occSessionRepository.get().cartState

  /**
   * Gives the production unit identifier for a pickup store or the store identifier for a zipcode
   * store, or empty when no store is selected.
   */
  fun observeSelectedStoreName(): Observable<Optional<String>> {
    return observeSelectedStore().distinctUntilChanged().map {
      Optional.ofNullable(it.value?.let { store ->
        when (store) {
          is PickupOption.PickupStoreOption -> store.pickupStore.productionUnitIdentifier.identifier
          is PickupOption.ZipcodeStoreOption -> store.store.storeIdentifier.identifier
        }
      })
    }
  }

  /** The signed-in user's identity tokens, as the preferences keep them. */
  val accessToken: String? get() = preferences.identityAccessToken
  val refreshToken: String? get() = preferences.identityRefreshToken

  /**
   * True when either a zipcode or a pickup store is set. The remote fallback zipcode does not
   * count here.
   */
  val hasLocation: Observable<Boolean>
    get() = Observable.combineLatest(zipcode.map { it.value != null },
        pickupStoreOptional.map { it.value != null },
        BiFunction { lhs: Boolean, rhs: Boolean -> lhs || rhs })

  val zipcode: Observable<Optional<String>>
    get() = zipcodeSubject

  /**
   * Never empty. A set zipcode wins, and otherwise the fallback is used, so empty plus fallback
   * "F" gives "F". Nothing is emitted until the fallback stream has emitted.
   */
  val zipcode2: Observable<String>
    get() {
      return Observable.combineLatest(zipcode, remoteConfigRepository.get().observeFallbackZipCode(),
          BiFunction { userZipcode: Optional<String>, fallbackZipcode: String -> userZipcode.value ?: fallbackZipcode })
    }

  private val pickupStoreOptional: Observable<Optional<PickupStoreIdentifier>>
    get() = pickupStoreSubject

  /**
   * For each distinct zipcode this first emits the zipcode with a null location, then with the
   * looked-up one. switchMap abandons the lookup for a zipcode that has been replaced. Work runs
   * on the io scheduler and results are delivered on the main thread.
   */
  fun observeZipcodeWithLocation(): Observable<Optional<ZipcodeWithLocation>> =
      zipcode.distinctUntilChanged()
          .switchMap { zipOpt ->
            return@switchMap zipOpt.value?.let { zip ->
              zipcodeLocationRepository.getLocationForZipcode(zip)
                  .map { ZipcodeWithLocation(zip, it.value) }
                  .toObservable()
                  .startWith(ZipcodeWithLocation(zip, null))
                  .map { Optional.of(it) }
            } ?: Observable.just(Optional.empty<ZipcodeWithLocation>())
          }
          .doOnNext { location = it }
          // new subscribers get the last known location first
          .startWithMaybe({ location })
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

  fun resetRandomId() {
    preferences.setRandomId(UUID.randomUUID().toString())
  }

  fun setPickupStore(pickupStore: PickupStoreIdentifier?) {
    setPickupStore2(pickupStore)
  }

  /**
   * Only an anonymous user's zipcode is persisted. For a signed-in user the in-memory value is
   * cleared and the preferences stay untouched. The zipcode stream is not updated here.
   */
  fun setUserZipcode(value: String?) {
    if (!userRepository.get().hasCurrentUser) {
      this.userZipcode = value
      preferences.setLastZipCodeAnonymous(value)
    } else {
      this.userZipcode = null
    }
  }

  /**
   * The property is set before emitting, so subscribers that read currentZipcode see the new
   * value. A null value emits empty.
   */
  fun setZipcode(value: String?) {
    currentZipcode = value
    zipcodeSubject.onNext(Optional.ofNullable(value))
  }

  fun setPickupStore2(pickupStore: PickupStoreIdentifier?) {
    currentPickupStore = pickupStore
    pickupStoreSubject.onNext(Optional.ofNullable(pickupStore))
  }

  fun setDeliveryMode(deliveryMode: DeliveryModeConfiguration?) {
    currentDeliveryMode = deliveryMode
    deliveryModeSubject.onNext(Optional.ofNullable(deliveryMode))
  }

  fun setStoredZipcode(value: String?) {
    preferences.setDyIdCookie(value)
  }

  fun setStoredStoreName(value: String?) {
    preferences.setDySessionCookie(value)
  }

  /**
   * Local state changes only after the remote call completes. If it fails, the local selection
   * stays as it was.
   */
  fun setPickupStoreRemote(apiPickupStoreId: PickupStoreOption.OccPickupStoreIdentifier, confirmed: Boolean = false): Completable =
      occCartRepository.get().setPickupStore2(apiPickupStoreId.pickupStoreId, confirmed)
          .doOnComplete { resetToPickupStore(apiPickupStoreId.pickupStoreId) }

  /**
   * Clearing the zipcode means the pickup store alone defines the location, and refreshCart then
   * reloads the cart for it.
   */
  fun resetToPickupStore(pickupStore: PickupStoreIdentifier?) {
    occCartRepository.get().reloadCurrentCart()
    setZipcode(null)
    setPickupStore2(pickupStore)
    refreshCart()
  }

  fun resetToZipcode(zipcode: String?) {
    occCartRepository.get().reloadCurrentCart()
    setZipcode(zipcode)
    setPickupStore2(null)
    refreshCart()
  }

  /**
   * Unlike the reset methods, this does not refresh the cart. It also wipes the saved anonymous
   * zipcode when no user is signed in.
   */
  fun clearSelection() {
    occCartRepository.get().reloadCurrentCart()
    setPickupStore2(null)
    setZipcode(null)
    setUserZipcode(null)
    setDeliveryMode(null)
  }

  /**
   * Checks only the first cart state. It completes if a store is present and otherwise fails with
   * StoreNotSetException.
   */
  fun ensureStoreSelected(): Completable {
    return occSessionRepository.get().cartState
        .firstOrError()
        .flatMapCompletable {
          if (it.value != null) {
            Completable.complete()
          } else {
            Completable.error(StoreNotSetException())
          }
        }
  }

  /**
   * The cart stays frozen while the refresh runs. doFinally unfreezes it on success or error, and
   * the error handler also unfreezes it before logging and reporting. The subscription is not
   * kept.
   */
  private fun refreshCart() {
    occSessionRepository.get().setFreezeCart(true)
    occCartRepository.get().refreshCurrentCart()
        .ignoreElement()
        .doFinally { occSessionRepository.get().setFreezeCart(false) }
        .subscribe(RxFunctions.noOpAction()) {
          occSessionRepository.get().setFreezeCart(false)
          timber.log.Timber.e(it, "Error when refreshing current cart")
          ErrorReporter.report(it)
        }
  }

  fun hasDynamicYieldApproved(): Boolean {
    return consentManagerRepository.get().hasDefaultVendorConsent()
  }

  /**
   * Reads the preferences directly rather than the userZipcode field, and returns null while a
   * user is signed in.
   */
  fun getUserZipcode(): String? {
    return if (!userRepository.get().hasCurrentUser) preferences.getLastZipCodeAnonymous() else null
  }
}
