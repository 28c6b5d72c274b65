package app.delivery

import app.schedule.DeliveryItem

/**
 * The home-delivery times screen as its presenter sees it.
 */
interface DeliveryTimeSlotsView {

    fun showTimeSlots(timeSlots: List<DeliveryItem>)
}
