package app.delivery

import app.cart4.CartState
import app.cart4.PickupOption
import app.checkout.model.TimeSlotItem
import io.reactivex.Observable
import mvp.BaseModel
import optional.Optional
import se.ixvalor.network.config.EcoTimeSlotsDto

/**
 * The model of the home-delivery times screen.
 */
interface SessionDataSource : BaseModel {

    fun observeSelectedStore(): Observable<Optional<PickupOption>>

    /** The zipcode the times were loaded for, and the times. */
    fun observeTimeSlots(): Observable<Pair<String, List<TimeSlotItem>>>

    /** The zipcode of the session. */
    fun observeZipcode(): Observable<Optional<String>>

    /** The delivery choice of the session, with its cart. */
    fun observeDeliveryMode(): Observable<Optional<CartState>>

    /** The eco-friendly times' info text, when remote config has one. */
    fun getEcoTimeSlots(): EcoTimeSlotsDto?
}
