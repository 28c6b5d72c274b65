package app.events

import app.cart4.TimeSlotAlert
import io.reactivex.q_2
import mvp.BaseModel

/**
 * Provide event source
 */
interface EventSource : BaseModel {

    /**
     * Observe events
     */
    fun observeEvents(): q_2<TimeSlotAlert>

}
