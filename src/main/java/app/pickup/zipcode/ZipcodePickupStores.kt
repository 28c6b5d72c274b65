/*
 * Backs the zipcode pickup-store screen by turning repository streams into Result2 values and
 * zipcode and store choices into session, cart and analytics updates. observePickupStores joins
 * two store streams, whose sources depend on whether an initial store was given, and folds their
 * states into one Result2 of TotalPickupStores. The store list streams and the location lookup do
 * their work on the io scheduler and deliver on the Android main thread. Zipcode and store changes
 * come back as Completables, so nothing happens until the caller subscribes.
 */
package app.pickup.zipcode

import analytics.events.ZipcodeAnalyticsEvent
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isFailure
import app.cache.isLoading
import app.cache.isSuccess
import app.cart4.CombinedPickupStore
import app.cart4.LocationManager2
import app.cart4.OccCartRepository
import app.cart4.StoreConfigRepository
import app.cart4.StoreRepository3
import app.cart4.StoreSupportCheck
import app.cart4.ZipcodeLocator
import app.retry.toSingle
import app.ixradex.handleErrors
import app.screen.FirebaseTracker
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.Logger
import occ.model.OccPickupStore
import occ.model.PickupStoreOption
import occ.model.OccStoreMarker
import optional.Optional

class ZipcodePickupStores(
    private val zipCode: String,
    private val initialStore: OccStoreMarker?,
    private val zipcodeLocationRepository: ZipcodeLocator,
    private val sessionRepository: LocationManager2,
    private val occCartRepository: Lazy<OccCartRepository>,
    private val storeRepository: StoreRepository3,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : ZipcodeInfoModel {

    /**
     * Pickup stores for the zip code, without the stores matched by the store configuration filter
     */
    private fun observeFilteredStores(zipCode: String): Observable<List<CombinedPickupStore>> {
        // combineLatest emits nothing until both the store list and the predicate have emitted
        // once, then re-filters whenever either one changes.
        return Observable.combineLatest(
                storeRepository.observePickupStoresForZipcode(zipCode),
                storeConfigurationsRepository.observeStoreConfigPredicate(),
                BiFunction({ pickupStores: List<CombinedPickupStore>, storeConfigFilter: StoreSupportCheck ->
                    // filter out stores matched by either configuration check
                    pickupStores.filterNot {
                        // A store survives only when both checks return false; one true check
                        // drops it.
                        storeConfigFilter.isSupported(it)
                                || storeConfigFilter.isAvailable(it)
                    }
                })
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Observes the pickup stores for the [zipCode], unsupported ones excluded
     */
    private fun observeAllStores(zipCode: String) : Observable<List<CombinedPickupStore>> {
        // Unlike the other two store streams, no configuration predicate is applied here, and the
        // repository is called with false as its second argument.
        return storeRepository
                .observePickupStoresByZipcode(zipCode, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores searched by the [zipCode], without the stores matched by the store configuration filter
     */
    private fun observeServingStores(zipCode: String): Observable<List<CombinedPickupStore>> {
        // Same filtering as observeFilteredStores, but the source is the zipcode search results,
        // and again nothing is emitted until both inputs have emitted.
        return Observable.combineLatest(
                storeRepository.observeStoresSearchedByZipcode(zipCode),
                storeConfigurationsRepository.observeStoreConfigPredicate(), BiFunction({ pickupStores: List<CombinedPickupStore>, storeConfigFilter: StoreSupportCheck ->
            pickupStores.filterNot {
                storeConfigFilter.isSupported(it)
                        || storeConfigFilter.isAvailable(it)
            }
        })
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Saves the zipcode in the session
     */
    override fun saveZipcode(zipCode: String) {
        // Resets the session to this zipcode without making any cart or analytics call.
        sessionRepository.resetToZipcode(zipCode)
    }

    override fun observePickupStores(zipcode: String): Observable<Result2<TotalPickupStores>> {
        // defer builds the Optional at each subscription, so the branch below is chosen per
        // subscriber.
        val pickupStoresServingZipcode = Single
                .defer { Optional(initialStore).toSingle() }
                // with an initial store the filtered stores of the given zipcode are used,
                // otherwise the stores serving the zipcode this model was created with
                .flatMapObservable { initialStoreOptional ->
                    if (initialStoreOptional.value != null) {
                        observeFilteredStores(zipcode)
                                    .handleErrors { throwable ->
                                        Logger.e(throwable, "Error observing pickup stores for zipcode")

                                        // The error is logged first and then reported, and each
                                        // branch uses the same pair of calls.
                                        ErrorReporter.report(throwable)
                                    }
                    } else {
                        observeServingStores(zipCode)
                                .handleErrors { throwable ->
                                    Logger.e(throwable, "Error observing pickup stores serving zipcode for current api mode")

                                    ErrorReporter.report(throwable)
                                }
                    }
                }

        // without an initial store there are no compatible stores
        val pickupStoresCompatibleWithZipcode = Single
                .defer { Optional(initialStore).toSingle() }
                .flatMapObservable { initialStoreOptional ->
                    if (initialStoreOptional.value != null) {
                        observeAllStores(zipcode)
                                .handleErrors { throwable ->
                                    Logger.e(throwable, "Error observing compatible pickup stores for zipcode")

                                    ErrorReporter.report(throwable)
                                }
                    } else Observable.just(Result2.Success(emptyList()))
                }

        // Both streams must emit before anything reaches the caller. For example, serving Loading
        // with compatible Success yields Loading, and serving Success with compatible Failure
        // yields Failure. Any Failure carries a new IllegalStateException, not the source error.
        return Observable.combineLatest(
                pickupStoresServingZipcode,
                pickupStoresCompatibleWithZipcode, BiFunction<Result2<List<CombinedPickupStore>>, Result2<List<CombinedPickupStore>>, Result2<TotalPickupStores>> { servingStores, compatibleStores ->
            // a failure wins over loading, loading wins over success
            if (servingStores.isFailure() || compatibleStores.isFailure()) {
                Result2.Failure(IllegalStateException())
            } else if (servingStores.isLoading() || compatibleStores.isLoading()) {
                Result2.Loading()
            } else if (servingStores.isSuccess() && compatibleStores.isSuccess()) {
                Result2.Success(
                        TotalPickupStores(
                                pickupStoresServingZipcode = servingStores.value.orEmpty(),
                                pickupStoresCompatibleWithZipcode = compatibleStores.value.orEmpty()
                        )
                )
            } else {
                // Reached when neither side failed or is loading but the two are not both Success,
                // and this case also maps to a failure.
                Result2.Failure(IllegalStateException())
            }
        })
    }

    override fun setZipcode(zipCode: String) {
        // Only logs an analytics event; the zipcode is not stored here.
        coopFirebaseAnalytics.logEvent(ZipcodeAnalyticsEvent.AddNewOne(zipCode))
    }

    override fun fetchZipcodeLocation(zipCode: String): Single<Optional<String>> {
        // The lookup runs on io, and its Optional result is delivered on the main thread.
        return zipcodeLocationRepository
                .getLocationForZipcode(zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setZipcodeAndUpdateCart(zipCode: String,
                                         updateCart: Boolean,
                                         confirmOnSuccess: Boolean): Completable {
        // check if we should update the cart in order to reflect
        // the new zipcode information or if we should merely save
        // the zipcode
        return if (updateCart) {
            // The Lazy cart repository is obtained only on this branch, so the plain save path
            // never creates it.
            val cartRepository = occCartRepository.get()
            cartRepository
                    .setZipcode3(zipCode, false)
                    .doOnComplete {
                        // The session zipcode is set only after the cart call completes and only
                        // when confirmOnSuccess is true. If setZipcode3 fails, the session zipcode
                        // is left unchanged.
                        if (confirmOnSuccess) {
                            sessionRepository.setUserZipcode(zipCode)
                        }
                    }
        } else {
            // fromAction waits for subscription, and no scheduler is applied, so the session write
            // runs on the subscribing thread.
            Completable
                    .fromAction { sessionRepository.setUserZipcode(zipCode) }
        }
    }

    /**
     * Uses the zipcode given to the constructor rather than a parameter, and emits whatever
     * observeZipcodeEnabled emits.
     */
    override fun observeCartEmpty() : Observable<Boolean> {
        return storeConfigurationsRepository
                .observeZipcodeEnabled(zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setPickupStore(pickupStore: CombinedPickupStore): Completable {
        // The store's identifier is wrapped in the OCC identifier option that the session call
        // takes.
        val pickupId = PickupStoreOption.OccPickupStoreIdentifier(pickupStore.pickupStoreIdentifier)

        // ensureStoreSelected is subscribed only after setPickupStoreRemote completes, so if the
        // remote call fails the second step never runs.
        return sessionRepository
                .setPickupStoreRemote(pickupId)
                .andThen(sessionRepository.ensureStoreSelected())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
