/*
 * Supplies the zipcode and pickup store data and actions behind a zipcode screen by delegating to
 * session, store, cart and configuration repositories. Most observable and completable results are
 * subscribed on the IO scheduler and delivered on the Android main thread. The constructor's
 * optional initial store decides which store queries getPickupStoresForZipcode runs. Their two
 * streams are merged into one Result2 holding the serving and compatible stores. Zipcode changes
 * go through the session repository, and through the cart repository first when updateCart is set.
 */
package app.injection.viewmodels

import analytics.events.ZipcodeAnalyticsEvent
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isError
import app.cache.isLoading
import app.cache.isSuccess
import app.cart4.LocationManager2
import app.cart4.OccCartRepository
import app.cart4.CombinedPickupStore as PickupStore
import app.cart4.StoreConfigRepository
import app.cart4.StoreRepository3
import app.cart4.StoreSupportCheck
import logging.Logger
import app.models.StoreConfiguration
import app.pickup.zipcode.TotalPickupStores
import app.ixradex.materializeCrossingStart
import app.screen.FirebaseTracker
import optional.Optional
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.retry.toSingle
import io.reactivex.schedulers.Schedulers
import occ.model.PickupStoreOption
import occ.model.OccPickupStore
import occ.model.OccStoreMarker

/**
 * Holds no mutable state. initialStore stays fixed for the instance's life, and the cart
 * repository is resolved lazily, only when a zipcode update touches the cart.
 */
class PickupStoreInteractor(
        private val initialStore: OccStoreMarker?,
        private val sessionRepository: LocationManager2,
        private val storeRepository: StoreRepository3,
        private val occCartRepository: Lazy<OccCartRepository>,
        private val storeConfigurationsRepository: StoreConfigRepository,
        private val coopFirebaseAnalytics: FirebaseTracker
    ) : ZipcodeModel {

    override fun startZipcodeUpdate(zipCode: String) {
        // Stores the zipcode in the session without touching the cart or analytics.
        sessionRepository.setUserZipcode(zipCode)
    }

    override fun getZipcodeRetirementConfiguration(zipcode: String): Observable<Optional<StoreConfiguration>> {
        return storeConfigurationsRepository.observeZipcodeConfig(zipcode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPickupStoresForZipcode(zipcode: String): Observable<Result2<TotalPickupStores>> {
        // Defer builds the store lookup at subscription time, so each subscriber gets its own
        // Single.
        val initialStoreSingle = Single.defer { initialStoreSource() }
        val pickupStoresServing = initialStoreSingle
            .flatMapObservable { storeSource: Optional<OccStoreMarker> ->
                when(storeSource.toNullable()) {
                    null -> getPickupStoresServingApiMode(zipcode)
                        .materializeCrossingStart {
                            Logger.e(it, "Error observing pickup stores serving zipcode for current api mode")
                            ErrorReporter.report(it)
                        }

                    else -> observePickupStores(zipcode)
                        .materializeCrossingStart {
                            Logger.e(it, "Error observing pickup stores for zipcode")
                            ErrorReporter.report(it)
                        }
                }
            }

        val pickupStoresCompatible = Single.defer { initialStoreSourceFallback() }
            .flatMapObservable { compatibleStoreSource: Optional<OccStoreMarker> ->
                when(compatibleStoreSource.toNullable()) {
                    // With no initial store, the compatible list is an immediate empty success, so
                    // combineLatest is not held back waiting for this side.
                    null -> Observable.just<Result2<List<PickupStore>>>(Result2.Success(listOf()))
                    else -> getPickupStoresServingZipcode(zipcode)
                        .materializeCrossingStart {
                            Logger.e(it, "Error observing compatible pickup stores for zipcode")
                            ErrorReporter.report(it)
                        }
                }
            }
            // combineLatest emits only after both sides have emitted at least once, then again on
            // each new value from either side.
            return Observable.combineLatest(pickupStoresServing, pickupStoresCompatible) { servingStores: Result2<List<PickupStore>>,
                                                                                    compatibleStores: Result2<List<PickupStore>> ->
                combinePickupStores(servingStores, compatibleStores)
            }
    }

    override fun isZipcodeServiceable(zipCode: String): Observable<Boolean> =
        storeConfigurationsRepository.observeZipcodeEnabled(zipCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    override fun finishZipcodeUpdate(zipCode: String) {
        // Only logs an analytics event. No zipcode is stored here.
        coopFirebaseAnalytics.logEvent(ZipcodeAnalyticsEvent.AddNewOne(zipCode))
    }

    /**
     * With updateCart, the cart zipcode is set first, and the session is reset only after that
     * completes and only if confirmOnSuccess. Otherwise only the session reset runs, deferred
     * until subscription.
     */
    override fun updateZipcode(zipCode: String, updateCart: Boolean, confirmOnSuccess: Boolean): Completable {
        return if (updateCart) {
            occCartRepository.get().setZipcode3(zipCode, false)
                .doOnComplete {
                    if (confirmOnSuccess) {
                        sessionRepository.resetToZipcode(zipCode)
                    }
                }
        } else {
            Completable.fromAction {
                sessionRepository.resetToZipcode(zipCode)
            }
        }
    }

    override fun getPickupStoresServingZipcode(zipCode: String): Observable<List<PickupStore>> {
        // The false flag here, against true in getPickupStoresServingApiMode, is the only
        // difference between the two queries.
        return storeRepository.observePickupStoresByZipcode(zipCode, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPreviousZipcode(): String? =
        sessionRepository.getUserZipcode()

    override fun getPickupStoresServingApiMode(zipCode: String): Observable<List<PickupStore>> {
        return storeRepository.observePickupStoresByZipcode(zipCode, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setPickupStore(pickupStore: OccPickupStore): Completable {
        // The cast throws ClassCastException for any other identifier type. ensureStoreSelected
        // runs only after the remote set completes.
        return sessionRepository.setPickupStoreRemote(
                pickupStore.pickupIdentifier as PickupStoreOption.OccPickupStoreIdentifier)
            .andThen(sessionRepository.ensureStoreSelected())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getStoreForZipcode(zipCode: String): Single<Optional<OccStoreMarker>> {
        // Re-wraps the repository's optional so callers get an Optional typed as OccStoreMarker.
        // An empty result stays empty.
        return storeRepository.fetchStoreByZipcode(zipCode)
            .map { optional ->
                Optional.wrap<OccStoreMarker>(optional.toNullable())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observePickupStores(zipcode: String): Observable<List<PickupStore>> {
        // Re-filters whenever either the store list or the configuration predicate emits, starting
        // once both have emitted.
        return Observable.combineLatest(
            storeRepository.observePickupStoresForZipcode(zipcode),
            storeConfigurationsRepository.observeStoreConfigPredicate()
        ) { pickupStores: List<PickupStore>,
            storeConfigFilter: StoreSupportCheck ->
            pickupStores.filterStoresByConfig(storeConfigFilter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both sources wrap the same constructor value, so the serving and compatible branches always
     * see the same null or non-null store.
     */
    private fun initialStoreSource(): Single<Optional<OccStoreMarker>> =
        Optional.wrap(initialStore).toSingle()

    private fun initialStoreSourceFallback(): Single<Optional<OccStoreMarker>> =
        Optional.wrap(initialStore).toSingle()

    companion object {

        // Error outranks loading. For example, serving Loading with compatible Failure yields
        // Failure, while serving Loading with compatible Success yields Loading.
        private fun combinePickupStores(pickupStoresServingZipcode: Result2<List<PickupStore>>,
                                        pickupStoresCompatibleWithZipcode: Result2<List<PickupStore>>): Result2<TotalPickupStores> {
            val hasError = pickupStoresServingZipcode.isError() || pickupStoresCompatibleWithZipcode.isError()
            if (hasError) {
                return Result2.Failure(IllegalStateException())
            }
            val isLoading = pickupStoresServingZipcode.isLoading() || pickupStoresCompatibleWithZipcode.isLoading()
            if (isLoading) {
                return Result2.Loading()
            }
            // Any other pair of states falls through to Failure. Null data on a success is treated
            // as an empty list.
            return if (pickupStoresServingZipcode.isSuccess() && pickupStoresCompatibleWithZipcode.isSuccess()) {
                val servingStores = pickupStoresServingZipcode.data ?: listOf()
                val compatibleStores = pickupStoresCompatibleWithZipcode.data ?: listOf()
                Result2.Success(TotalPickupStores(servingStores, compatibleStores))
            } else {
                Result2.Failure(IllegalStateException())
            }
        }


        // Keeps only stores for which both isSupported and isAvailable return false. For example,
        // a store that is available but unsupported is dropped.
        private fun List<PickupStore>.filterStoresByConfig(storeConfigFilter: StoreSupportCheck): List<PickupStore> {
            return this.filterNot { storeConfigFilter.isSupported(it) || storeConfigFilter.isAvailable(it) }
        }
    }
}
