package app.events

import app.cart4.TimeSlotAlert
import io.reactivex.Observable
import mvp.BaseModel

/**
 * Provide event source
 */
interface EventSource : BaseModel {

    /**
     * Observe events
     */
    fun observeEvents(): Observable<TimeSlotAlert>

}
