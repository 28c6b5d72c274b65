/*
 * Defines a callback through which a delivery-times home fragment reports an event.
 */
package app.checkout

import app.schedule.DeliveryTimesHomeFragment

interface FragmentListener {
    fun onEvent(fragment: DeliveryTimesHomeFragment)
}
