package app.checkout.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime

/** A bookable delivery or pickup time, as the time lists show it; screens keep it in their saved state. */
interface TimeSlotItem : Parcelable {
    val active: Boolean?
    val cost: Double?
    val fullyBooked: Boolean?
    val timeSlotTime: String?
    val startDate: LocalDate
    val startDateTime: LocalDateTime
    val isExpress: Boolean
    val isEcoFriendly: Boolean

    val endDateTime: LocalDateTime
    val stopDateTime: LocalDateTime?

    fun toSlotRequest(): SlotStatus.ReservedStatus

    /** The slot as checkout refers to it, compared with the reserved one to mark it selected. */
    val slotStatus: SlotStatus
        get() = toSlotRequest()

    /** An inactive or fully booked slot cannot be reserved. */
    val isBookable: Boolean
        get() = active != false && fullyBooked != true
}
