package app.events

import app.cart4.TimeSlotAlert
import mvp.BaseView2

/**
 * Handles some event
 */
interface EventHandler : BaseView2 {

    /**
     * Should handle given event
     */
    fun onEvent(event: TimeSlotAlert)

}
