/*
 * Gives the pickup opening and closing times per store, backed by a 10-entry LRU cache keyed by
 * store identifier. On a cache miss it loads the store's point of service, splits its
 * opening-hours text into open and close times, and caches the result. Timeslot lists and
 * delivery-time summaries are passed straight through to TimeslotRepository. clearCaches empties
 * both this cache and the delegate's caches.
 */
package app.cart4

import app.collection.LruCache2
import optional.Optional
import optional.toOptional
import app.pickup.PickupStoreInfo
import app.retry.toSingle
import io.reactivex.Single
import occ.model.PickupStoreIdentifier
import occ.model.PointOfService

class OccTimeslotRepository(
    private val asynchronousOccTimeslotRepository: TimeslotRepository,
    private val occStoreRepository: StoreRepository2
) {

    private val timeslotCache = LruCache2<String, PickupStoreInfo>(10)

    /**
     * Single.defer makes the cache lookup happen at subscription, not at call time. A hit is
     * returned without a network call. Only successful loads are cached, including (null, null)
     * results, so a store without hours is not refetched until it is evicted or cleared.
     */
    fun fetchTimeslots(pickupStore: PickupStoreIdentifier): Single<PickupStoreInfo> {
        return Single.defer { lookupCachedTimeslot(pickupStore) }
            .flatMap { cacheOptional ->
                cacheOptional.value?.toSingle()
                    ?: loadTimeslotsFromRepository(pickupStore)
                        .doOnSuccess { timeSlot ->
                            timeslotCache.put(pickupStore.identifier, timeSlot)
                        }
            }
    }

    private fun lookupCachedTimeslot(pickupStore: PickupStoreIdentifier) =
        timeslotCache.get(pickupStore.identifier).toOptional().toSingle()

    private fun loadTimeslotsFromRepository(pickupStore: PickupStoreIdentifier) =
        occStoreRepository
            .fetchPickupStore(pickupStore)
            .map { pointOfService -> pointOfService.toPickupStoreInfo() }

    /**
     * An absent store, missing hours, or text without a second dash-separated part all give
     * PickupStoreInfo(null, null).
     */
    private fun Optional<PointOfService>.toPickupStoreInfo() = when (val pointOfService = value) {
        null -> PickupStoreInfo(null, null)
        else -> {
            // Opening hours are given as "open-close"
            pointOfService.pickupOpeningHours?.run {
                // For "08-20" this gives open "08" and close "20". For "08" the close is null, and
                // any parts after the second are ignored.
                val openingTime = split("-").firstOrNull()
                val closedTime = split("-").getOrNull(1)

                if (openingTime != null && closedTime != null) {
                    PickupStoreInfo(openingTime, closedTime)
                } else {
                    PickupStoreInfo(null, null)
                }
            } ?: PickupStoreInfo(null, null)
        }
    }

    fun fetchTimeslotsByStores(pickupStores: List<occ.model.OccPickupStore>) =
        asynchronousOccTimeslotRepository.fetchPickupTimeslots(pickupStores)

    /**
     * Clears both layers, so later fetchTimeslots calls reload from the store repository.
     */
    fun clearCaches() {
        asynchronousOccTimeslotRepository.clearCaches()
        timeslotCache.clear()
    }

    fun observeStoreSummaries() = asynchronousOccTimeslotRepository.observeDeliveryTimes()

}
