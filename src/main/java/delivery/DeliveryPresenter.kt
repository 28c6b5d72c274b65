/*
 * Contract for the delivery screen's model. It combines analytics tracking calls, Rx streams for
 * location, delivery mode, zipcode, pickup store, saved addresses, configuration and session
 * state, and Completable commands that change the zipcode, pickup store or selected store, or act
 * on the cart. Streams wrap values in Optional where the state may be absent. A caller subscribes
 * to a Completable to run the change and learns the outcome from its completion or error.
 */
package delivery

import app.cache.Result2
import app.cart4.CartState
import app.cart4.StoreSelection
import app.cart4.ZipcodeWithLocation
import io.reactivex.Completable
import io.reactivex.Observable
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import mvp.BaseModel
import optional.Optional

interface DeliveryPresenter : BaseModel {
    fun trackZipcode(zipCode: String)
    fun observeLocation(): Observable<Optional<StoreSelection>>
    fun observeDeliveries(): Observable<Optional<CartState>>
    fun selectDelivery(
        delivery: CartState,
        timeSlot: String,
        deliveryDate: String,
        deliveryWeekName: String
    )

    fun isLoggedIn(): Boolean
    fun hasZipcode(): Boolean
    fun trackStoreSelected(
        storeId: String,
        storeName: String
    )

    fun clearCart(): Completable
    fun observeConfiguration(): Observable<Boolean>
    /**
     * Synchronous read of the current pickup store; null is a valid result when no store is set.
     */
    fun getPickupStore(): PickupStoreIdentifier?
    fun trackDelivery(delivery: CartState)
    fun observeZipcode(): Observable<ZipcodeWithLocation>
    /**
     * Accepts null, which passes null on as the store to set.
     */
    fun setPickupStore(pickupStoreIdentifier: PickupStoreIdentifier?): Completable
    fun observePickupStore(): Observable<Optional<PickupStoreIdentifier>>
    fun updateZipcode(zipCode: String): Completable
    fun observeAddresses(): Observable<Result2<List<ZipcodeWithLocation>>>
    fun observeSessionState(): Observable<Optional<String>>
    fun selectStore(store: OccPickupStore): Completable
}
