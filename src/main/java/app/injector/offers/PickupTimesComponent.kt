/*
 * Declares one accept method that takes a nullable PickupTimesFragment.
 */
package app.injector.offers

import app.delivery2.PickupTimesFragment

interface PickupTimesComponent {
    fun accept(pickupTimesFragment: PickupTimesFragment?)
}
