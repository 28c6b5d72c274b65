/*
 * Declares a single no-argument refresh callback for implementers.
 */
package delivery.ui

interface DeliveryTimeListener {
    fun refresh()
}
