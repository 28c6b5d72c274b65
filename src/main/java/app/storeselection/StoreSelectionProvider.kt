/*
 * The reactive data contract behind store selection. It has four streams for delivery state,
 * pickup options, store details and the selected store, and a one-shot time-slot fetch for each
 * pickup store. Missing values come as an empty Optional rather than as null.
 */
package app.storeselection

import app.cart4.CartState
import app.cart4.CombinedPickupStore
import app.cart4.PickupOption
import app.cache.Result3
import app.checkout.model.TimeSlot
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import mvp.BaseModel
import optional.Optional

interface StoreSelectionProvider : BaseModel {
    fun observeCurrentStore(): Observable<Optional<CartState>>
    fun observePickupOptions(): Observable<List<CombinedPickupStore>>
    fun observeStoreDetails(): Observable<Optional<PickupStoreIdentifier>>
    fun observeSelectedStore(): Observable<Optional<PickupOption>>
    /**
     * Reports fetch errors as a Result3 value instead of only through the Single's error path.
     */
    fun fetchTimeSlots(store: OccPickupStore): Single<Result3<List<TimeSlot>>>
}
