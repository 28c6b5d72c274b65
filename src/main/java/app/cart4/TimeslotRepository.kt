/*
 * Loads delivery time windows for the session's zip code and pickup time slots for stores, each
 * through a short-lived anonymous server cart that is configured, queried and then deleted.
 * Delivery results are cached by zip code and pickup results by the set of store identifiers, and
 * both caches are read at subscription time before any network work starts. The pickup path first
 * filters stores with the current store configuration predicate, then serves the cache only when
 * every store has a successful entry, and otherwise fetches per store and per delivery mode.
 * clearCaches empties both caches so the next request goes back to the server.
 */
package app.cart4

import app.ixradex.ApiCallAdapter
import app.ixradex.materializeSingleOnError
import app.checkout.model.TimeSlot
import app.checkout.model.TimeWindow
import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cache.Result3
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.CartIdentifier
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import optional.toOptional
import app.retry.RxFunctions
import app.retry.toSingle
import se.ixvalor.coop.repositories.TimeSlotsNotFoundException
import se.ixvalor.network.occ.cart.CartApiService
import se.ixvalor.network.occ.checkout.OccCheckoutService
import timber.log.Timber

class TimeslotRepository(
    private val sessionRepository: LocationManager2,
    private val occCartRepository: OccCartRepository,
    private val occStoreRepository: StoreRepository2,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val occCheckoutApiService: OccCheckoutService,
    private val occCartApiService: CartApiService
) {
    /**
     * Written only after a successful fetchTimeWindows2 call in fetchDeliveryTimeslots, so failed
     * lookups are never cached.
     */
    private val deliveryTimeslotCache = KeyedCache<String, List<TimeWindow>>(5L)
    /**
     * Keyed by a set, so the same stores in any order share one entry; a stored map may hold Error
     * values, which force a refetch.
     */
    private val pickupTimeslotCache =
        KeyedCache<Set<PickupStoreIdentifier>, Map<PickupStoreIdentifier, Result3<List<TimeSlot>>>>(
            5L
        )

    fun clearCaches() {
        deliveryTimeslotCache.clear()
        pickupTimeslotCache.clear()
    }

    /**
     * switchMapSingle drops an in-flight lookup when a new zip code arrives, and each window list
     * is paired with its zip code; an error from the inner Single terminates this stream.
     */
    fun observeDeliveryTimes(): Observable<Pair<String, List<TimeWindow>>> = sessionRepository.zipcode2
        .distinctUntilChanged()
        .switchMapSingle { zipCode ->
            Single.defer {
                // Deferred so the cache is read when the Single is subscribed, not when the chain
                // is built.
                deliveryTimeslotCache[zipCode].toOptional().toSingle()
            }
                .flatMap { cachedDeliveryTimeSlotsOptional ->
                    cachedDeliveryTimeSlotsOptional.toNullable()?.toSingle()?.map { zipCode to it }
                        ?: fetchDeliveryTimeslots(zipCode).map { zipCode to it }
                }
        }

    /**
     * The cache is read again at subscription, so a value stored since the outer check is returned
     * without creating a cart.
     */
    private fun fetchDeliveryTimeslots(zipCode: String): Single<List<TimeWindow>> = Single.defer {
        deliveryTimeslotCache[zipCode].toOptional().toSingle()
    }.flatMap { cachedTimeSlotsOptional ->
        var anonymousCartId: CartIdentifier? = null
        // anonymousCartId stays null if fetchCartFromServer fails, in which case doFinally has
        // nothing to delete.
        cachedTimeSlotsOptional.toNullable()?.toSingle()
            // Create a temporary anonymous cart for the purpose of fetching time window information.
            // This cart is short-lived, and can be deleted again once the time window information is received
            ?: occCartRepository.fetchCartFromServer()
                .flatMap { anonymousCart ->
                    anonymousCartId = anonymousCart.cartId
                    // The zip code is set on the fresh cart first, and only its cartId is passed
                    // on to the next step.
                    ApiCallAdapter.adapt(
                        occCartApiService.setZipcode2(
                            null,
                            anonymousCart.cartId,
                            zipCode
                        )
                    ).map { anonymousCart.cartId }
                }
                .flatMap {
                    // The cart is fetched again after the zip code is set, then windows are
                    // requested; retry(1) repeats only this window request once before the error
                    // propagates.
                    occCartRepository.fetchCart(it)
                        .flatMap { anonymousCart ->
                            ApiCallAdapter.adapt(
                                occCheckoutApiService.fetchTimeWindows2(
                                    null,
                                    anonymousCart.cartId,
                                    30
                                )
                            ).retry(1)
                                .doOnSuccess { deliveryTimeslotCache[zipCode] = it }
                        }
                }
                .doFinally {
                    // doFinally runs on success, error or disposal, so the temporary cart is
                    // removed in every case; deletion does not delay or fail the result.
                    anonymousCartId?.let { deleteAnonymousCart(it) }
                }
    }

    /**
     * Subscribes on its own, so deletion outlives the caller's subscription; failures are reported
     * and logged and never reach the caller.
     */
    private fun deleteAnonymousCart(cartId: CartIdentifier) {
        occCartRepository.deleteCart(cartId)
            .subscribe(RxFunctions.noOpAction()) { error ->
                ErrorReporter.report(error)
                Timber.e(error, "Error deleting anonymous cart")
            }
    }

    /**
     * The returned map holds every input store. Only stores for which both isSupported and
     * isAvailable are false are fetched; the others get Success(emptyList()). Example: with stores
     * A and B where the predicate supports A, only B is fetched and the result is {A: Success([]),
     * B: fetched result}.
     */
    fun fetchPickupTimeslots(pickupStores: List<OccPickupStore>): Single<Map<OccPickupStore, Result3<List<TimeSlot>>>> {
        // The cache is only used when every store has a successful cached entry
        fun fetchFilteredPickupTimeslots(
            filteredPickupStores: List<OccPickupStore>
        ): Single<Map<OccPickupStore, Result3<List<TimeSlot>>>> = Single.defer {
            // The key is the set of filtered store identifiers; an empty filtered list gives an
            // empty-set key.
            pickupTimeslotCache[filteredPickupStores.map { it.pickupStoreIdentifier }.toSet()].toOptional().toSingle()
        }.flatMap { cacheOptional ->
            cacheOptional.toNullable()?.let { cacheMap ->
                val pickupStoreTimeslots: List<Pair<OccPickupStore, Result3<List<TimeSlot>>>?> =
                    filteredPickupStores.map { store ->
                        cacheMap[store.pickupStoreIdentifier]?.let { store to it }
                    }
                // Example: a cached map {X: Success, Y: Error}, or one with no entry for a
                // requested store, makes takeUnless return null, so the elvis falls through to a
                // full fetch for all filtered stores.
                pickupStoreTimeslots.takeUnless { timeslots ->
                    timeslots.any { it == null || it.second is Result3.Error }
                }?.filterNotNull()?.toMap()?.toSingle()
            } ?: fetchPickupTimeslotsInternal(filteredPickupStores)
                .doOnSuccess { timeSlotsByStore ->
                    pickupTimeslotCache[timeSlotsByStore.map { it.key.pickupStoreIdentifier }.toSet()] =
                        timeSlotsByStore.mapKeys { it.key.pickupStoreIdentifier }
                }
        }

        // firstOrError takes the current predicate once; if that observable completes without
        // emitting, the returned Single fails.
        return storeConfigurationsRepository.observeStoreConfigPredicate()
            .firstOrError()
            .flatMap { filter ->
                fetchFilteredPickupTimeslots(
                    pickupStores.filter { !filter.isSupported(it) && !filter.isAvailable(it) }
                ).map { timeSlotsForFilteredStore ->
                    pickupStores.map { store ->
                        timeSlotsForFilteredStore.entries.firstOrNull { it.key == store }
                            ?.let { it.key to it.value }
                            ?: (store to Result3.Success(emptyList<TimeSlot>()))
                    }.toMap()
                }
            }
    }

    /**
     * Stores are fetched concurrently and their completion order is not kept, so results are
     * gathered into a map by store. A store whose point of service is absent gets an Error entry.
     * The two mode lists are zipped, so extra modes in the longer list are ignored. retry(1)
     * reruns the whole batch once for any error that is not already turned into an Error entry,
     * such as a failure in fetchPickupStore.
     */
    private fun fetchPickupTimeslotsInternal(
        pickupStores: List<OccPickupStore>
    ): Single<Map<OccPickupStore, Result3<List<TimeSlot>>>> = Observable.fromIterable(pickupStores)
        .flatMapSingle { pickupStore ->
            occStoreRepository.fetchPickupStore(pickupStore.pickupStoreIdentifier)
                .flatMap { pointOfServiceOptional ->
                    pointOfServiceOptional.toNullable()?.let { pointOfService ->
                        Observable.fromIterable(pointOfService.originalPickupDeliveryModes zip pointOfService.pickupDeliveryModes)
                            .flatMapSingle { (deliveryMode, pickupDeliveryMode) ->
                                var anonymousCartId: CartIdentifier? = null
                                // Each delivery mode gets its own cart, because the point of
                                // service and the delivery mode must both be set on the cart
                                // before its windows are requested.
                                occCartRepository.fetchCartFromServer()
                                    .flatMap { anonymousCart ->
                                        anonymousCartId = anonymousCart.cartId
                                        ApiCallAdapter.adapt(
                                            occCartApiService.setPointOfService2(
                                                null,
                                                anonymousCart.cartId,
                                                pointOfService.pickupStoreIdentifier
                                            )
                                        ).map { anonymousCart.cartId }
                                            .flatMap { cartId ->
                                                ApiCallAdapter.adapt(
                                                    occCheckoutApiService.setCurrentDeliveryMode2(
                                                        null,
                                                        cartId,
                                                        pickupDeliveryMode.getDeliveryTypeId()
                                                    )
                                                ).ignoreElement()
                                                    .andThen(
                                                        ApiCallAdapter.adapt(
                                                            occCheckoutApiService.fetchTimeWindows2(null, cartId, 30)
                                                        ).map { timeWindows ->
                                                            timeWindows.mapNotNull {
                                                                // If getDeliveryModeType returns null, every window
                                                                // for this mode is dropped; otherwise all of them
                                                                // share that type.
                                                                TimeSlot(
                                                                    deliveryMode.getDeliveryModeType()
                                                                        ?: return@mapNotNull null,
                                                                    it
                                                                )
                                                            }
                                                        }
                                                    )
                                            }
                                    }
                                    .doFinally {
                                        // The per-mode cart is deleted on every outcome, as in the
                                        // delivery path.
                                        anonymousCartId?.let { deleteAnonymousCart(it) }
                                    }
                            }
                            .toList()
                            .materializeSingleOnError { error ->
                                Timber.e(
                                    error,
                                    "Error fetching pickup timeslots for store with identifier ${pickupStore.pickupStoreIdentifier}"
                                )
                                // After logging and reporting, a value whose getOrNull is null
                                // becomes an Error with TimeSlotsNotFoundException for the whole
                                // store.
                                ErrorReporter.report(error)
                            }
                            .map { wrappedTimeWindowWithDeliveryType ->
                                val timeSlots: Result3<List<TimeSlot>> =
                                    wrappedTimeWindowWithDeliveryType.getOrNull()
                                        ?.let { Result3.Success(it.flatten()) }
                                        ?: Result3.Error(TimeSlotsNotFoundException())
                                // Per-mode lists are flattened, so a store with two modes
                                // returning 3 and 2 windows gets 5 slots.
                                pickupStore to timeSlots
                            }
                    } ?: Single.just(
                        pickupStore to Result3.Error<List<TimeSlot>>(TimeSlotsNotFoundException())
                    )
                }
        }
        .toList()
        .map { it.toMap() }
        .retry(1)
}
