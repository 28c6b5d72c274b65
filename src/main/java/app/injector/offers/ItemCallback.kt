package app.injector.offers

import app.delivery2.PickupTimesFragment

/**
 * Hands over a PickupTimesFragment, which may be null.
 */
interface ItemCallback {
    fun accept(pickupTimesFragment: PickupTimesFragment?)
}
