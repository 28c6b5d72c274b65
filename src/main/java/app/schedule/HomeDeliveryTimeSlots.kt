/*
 * Holds one date's time slots plus an optional chosen window, made Parcelable by the Parcelize
 * plugin.
 */
package app.schedule

import android.os.Parcelable
import app.checkout.model.TimeSlotItem
import app.checkout.model.TimeWindow
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeDeliveryTimeSlots(
        val date: LocalDate,
        val deliveryTimes: List<TimeSlotItem>,
        val selectedTimeWindow: TimeWindow?
) : Parcelable
