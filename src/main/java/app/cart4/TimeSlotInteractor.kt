package app.cart4

import app.cache.Result3
import app.checkout.model.TimeSlot
import app.checkout.model.TimeWindow
import app.pickup.PickupStoreInfo
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.OccPickupStore

/**Access to values derived from time slots.*/
class TimeSlotInteractor(
    private val occTimeSlotRepository: OccTimeslotRepository
) {

    /**Fetch time slots for [pickupStores].*/
    fun fetchTimeSlotsByStore(pickupStores: List<OccPickupStore>):
        Single<Map<OccPickupStore, Result3<List<TimeSlot>>>>
    {
        // The map holds a separate result per store, so one store failing to load leaves the
        // others usable.
        return occTimeSlotRepository.fetchTimeslotsByStores(pickupStores)
    }

    /**Fetch time slots for [pickupStore] as [PickupStoreInfo].*/
    fun fetchPickupStoreInfo(pickupStore: OccPickupStore): Single<PickupStoreInfo> =
        occTimeSlotRepository.fetchTimeslots(pickupStore.pickupStoreIdentifier)

    /**Clear cached time slots.*/
    fun refreshTimeSlots() {
        // Only the cached slots are dropped; later fetches go back to the repository.
        occTimeSlotRepository.clearCaches()
    }

    /**Observe store summaries.*/
    fun observeStoreProducts(): Observable<Pair<String, List<TimeWindow>>> {
        return occTimeSlotRepository.observeStoreSummaries()
    }

    companion object {
        /**
         * Unused in this class; callers read it as a shared limit on the number of slots.
         */
        const val SLOT_LIMIT = 8
    }
}
