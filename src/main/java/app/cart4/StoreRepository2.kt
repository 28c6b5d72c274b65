/*
 * Loads stores and points of service from the store API and pairs each point of service with the
 * store whose identifier matches its coopStore, giving pickup stores. Every lookup first reads a
 * cache; whatever the API returns goes back into that cache. Replayed, ref-counted streams let
 * concurrent subscribers share one cache read or network call. Per-store lookups add an LRU layer
 * of shared streams above the keyed caches, and clearCaches empties both layers.
 */
package app.cart4

import android.util.LruCache
import app.cache.KeyedCache
import app.cache.TimedCache
import logging.Logger
import optional.Optional
import optional.Optional.Companion.toOptional
import app.response.ApiResponse
import app.retry.toSingle
import app.ixradex.ApiCallAdapter
import app.ixradex.startWithMaybe
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.OccStore
import occ.model.PickupStore
import occ.model.PickupStoreIdentifier
import occ.model.PointOfService
import occ.model.StoreIdentifier
import se.ixvalor.network.occ.store.OccStoreRepository

class StoreRepository2(occStoreApiService: OccStoreRepository) {

    // region Caches

    private val storeApi = occStoreApiService
    /**
     * Caches the Optional, so a lookup that found no store is cached as empty and is not retried
     * until clearCaches.
     */
    private val storeByIdCache = KeyedCache<StoreIdentifier, Optional<OccStore>>()
    private val storeByZipcodeCache = KeyedCache<String, Optional<OccStore>>()

    private val occStoresCache = TimedCache<List<OccStore>>()
    private val pointOfServicesCache = TimedCache<List<PointOfService>>()

    private val pickupStoresCache = TimedCache<List<PickupStore>>()
    private val pickupStoresByZipcodeCache = KeyedCache<String, List<PickupStore>>()

    // endregion

    // region OccStore
    // region fetchers
    private val sharedOccStores = Single.defer { occStoresCache.get().toOptional().toSingle() }
            .flatMap { cachedOccStoresOptional ->
                val cached = cachedOccStoresOptional.value
                // On a cache hit no API call is made; only a fresh API result is written back,
                // through doOnSuccess.
                if (cached != null) cached.toSingle()
                else ApiCallAdapter.adapt(storeApi.loadStores())
                        .doOnSuccess { occStoresCache.put(it) }
            }
            .toObservable()
            .replay(1)
            .refCount()

    /**
     * Every caller gets the same shared stream, so concurrent subscribers wait on one load instead
     * of each starting its own.
     */
    private fun getOccStores(): Observable<List<OccStore>> {
        return sharedOccStores
    }

    private fun firstOccStores(): Single<List<OccStore>> {
        return sharedOccStores
                .firstOrError() // get the first emitted occStores list, which might be from cache
    }
    // endregion

    // region fetchers
    private val sharedPointOfServices = Single.defer { pointOfServicesCache.get().toOptional().toSingle() }
            .flatMap { cachedPointOfServicesOptional ->
                val cached = cachedPointOfServicesOptional.value
                // Same cache-or-load path as sharedOccStores, but for the points-of-service list
                // and its own cache.
                if (cached != null) cached.toSingle()
                else ApiCallAdapter.adapt(storeApi.loadPointsOfService())
                        .doOnSuccess { pointOfServicesCache.put(it) }
            }
            .toObservable()
            .replay(1)
            .refCount()

    private fun getPointOfServices(): Observable<List<PointOfService>> {
        return sharedPointOfServices
    }
    // endregion
    // endregion

    // region PickupStore
    private val sharedPickupStores = Observable.combineLatest(
            getOccStores().distinctUntilChanged(),
            getPointOfServices().distinctUntilChanged()
                    .map { props -> props.filter { it.isFoodBagOnly != true } })
    { stores: List<OccStore>, pointsOfService: List<PointOfService> ->
        // pair every point of service with the store it belongs to
        pointsOfService.mapNotNull { pointOfService ->
            stores.find { it.storeIdentifier == pointOfService.coopStore }
                    ?.let { PickupStore(pointOfService, it) }
        }
    }
            .startWithMaybe { pickupStoresCache.get() }
            .distinctUntilChanged()

    fun getPickupStores(): Observable<List<PickupStore>> {
        return sharedPickupStores
    }

    /**
     * Emits again whenever the pickup list changes, giving an empty Optional while no entry has
     * that identifier.
     */
    fun getPickupStoreById(pickupStoreId: PickupStoreIdentifier): Observable<Optional<PickupStore>> {
        return getPickupStores().map { pickupStores ->
            pickupStores.find { it.pickupStoreIdentifier == pickupStoreId }.toOptional()
        }
    }

    /**
     * Not cached, so each subscription makes its own API call.
     */
    private fun fetchPointOfServicesByZipcode(zipcode: String): Single<List<PointOfService>> {
        return ApiCallAdapter.adapt(storeApi.loadPointsOfServiceByZipcode(zipcode))
    }

    /**
     * Each subscription makes its own zipcode call. Unlike getPickupStores, food-bag-only points
     * are kept here, and points with no matching store are dropped.
     */
    fun getPickupStoresByZipcode(zipcode: String): Observable<List<PickupStore>> {
        return Observable.combineLatest(
                getOccStores(),
                fetchPointOfServicesByZipcode(zipcode).toObservable())
        { occStores: List<OccStore>, pointOfServices: List<PointOfService> ->
            pointOfServices.mapNotNull { pointOfService ->
                occStores.find { it.storeIdentifier == pointOfService.coopStore }
                        ?.let { PickupStore(pointOfService, it) }
            }
        }
    }

    // region Stores
    fun getStoreById(storeIdentifier: StoreIdentifier): Single<Optional<OccStore>> {
        // The defer moves the LRU lookup to subscription time, so a Single built before
        // clearCaches still sees the emptied caches.
        return Single.defer { fetchStoreById(storeIdentifier) }
    }

    fun getStoreByZipcode(zipcode: String): Single<Optional<OccStore>> {
        return Single.defer { fetchStoreByZipcode(zipcode) }
    }

    fun fetchPickupStore(pickupStoreIdentifier: PickupStoreIdentifier): Single<Optional<PointOfService>> {
        // Takes the first list from the shared stream, loading it if needed, and returns an empty
        // Optional when no point has that identifier.
        return sharedPointOfServices.firstOrError().map { it.find { it.pickupStoreIdentifier == pickupStoreIdentifier }.toOptional() }
    }

    /**
     * Holds at most 10 shared lookups; the least recently used one is dropped when an eleventh key
     * arrives.
     */
    private val storeByZipcodeLru = LruCache<String, Observable<Optional<OccStore>>>(10)
    private val storeByIdLru = LruCache<StoreIdentifier, Observable<Optional<OccStore>>>(10)

    private fun fetchStoreById(storeIdentifier: StoreIdentifier): Single<Optional<OccStore>> {
        // reuse the shared lookup of an earlier call for the same store
        val cached = storeByIdLru.get(storeIdentifier)?.firstOrError()
        // A hit subscribes to the earlier shared stream and gets its replayed result.
        if (cached != null) return cached
        val value = Single.defer { storeByIdCache.get(storeIdentifier).toOptional().toSingle() }.flatMap { cacheOptional ->
            val cacheStore = cacheOptional.value
            if (cacheStore != null) cacheStore.toSingle()
            else firstOccStores()
                    .map { it.find { it.storeIdentifier == storeIdentifier }.toOptional() }
                    .doOnSuccess { storeByIdCache.put(storeIdentifier, it) }
        }
        // Only later callers go through this shared stream; the caller that creates the entry gets
        // the unshared value below.
        storeByIdLru.put(storeIdentifier, value.toObservable().replay(1).refCount())
        return value
    }

    private fun fetchStoreByZipcode(zipcode: String): Single<Optional<OccStore>> {
        // reuse the shared lookup of an earlier call for the same zipcode
        val cached = storeByZipcodeLru.get(zipcode)?.firstOrError()
        if (cached != null) return cached
        val value = Single.defer { storeByZipcodeCache.get(zipcode).toOptional().toSingle() }.flatMap { cacheOptional ->
            val cacheStore = cacheOptional.value
            if (cacheStore != null) cacheStore.toSingle()
            else Single.zip(
                    storeApi.loadStoreByZipcode(zipcode).flatMap { apiResponse ->
                        when (apiResponse) {
                            is ApiResponse.Success -> Single.just(apiResponse.data.toOptional())
                            // a 400 means no store was found for the zip code
                            is ApiResponse.Failure -> {
                                // Any failure other than 400 is passed on as an error, so nothing
                                // is cached and the next subscription tries again.
                                if (apiResponse.error.statusCode == 400) {
                                    Logger.warn(apiResponse.error, "Couldn't find a store for zipCode $zipcode")
                                    // Turning the 400 into an empty Optional lets the zip complete
                                    // and caches "no store" for this zipcode.
                                    Single.just<Optional<OccStore>>(Optional.EmptyOptional)
                                } else {
                                    Single.error<Optional<OccStore>>(apiResponse.error)
                                }
                            }
                        }
                    },
                    firstOccStores())
            { zipcodeStore: Optional<OccStore>, stores: List<OccStore> ->
                stores.find { it.storeIdentifier == zipcodeStore.value?.storeIdentifier }
                        .toOptional()
            }
                    .doOnSuccess { storeByZipcodeCache.put(zipcode, it) }
        }
        // Stored before anyone subscribes. A later call within the 10-entry limit reuses this
        // stream's result instead of calling the API again.
        storeByZipcodeLru.put(zipcode, value.toObservable().replay(1).refCount())
        return value
    }

    /**
     * Both layers must be cleared. A cleared keyed cache alone would still leave the LRU streams
     * replaying their old results.
     */
    fun clearCaches() {
        occStoresCache.clear()
        pointOfServicesCache.clear()
        pickupStoresCache.clear()
        storeByIdCache.clear()
        storeByZipcodeCache.clear()
        storeByIdLru.evictAll()
        storeByZipcodeLru.evictAll()
    }
    // endregion
    // endregion

}
