package app.delivery

import app.schedule.DeliveryTimesColumnItem
import java.time.LocalDate
import mvp.BaseView
import optional.Optional

/**
 * What the home-delivery times screen calls on its presenter: the dates that have times, the date
 * shown (picked, next, previous) and the time tapped before it is reserved.
 */
interface DeliveryCalendarView : BaseView<DeliveryTimeSlotsView> {

    /** The dates that have delivery times, ascending. */
    val selectedDates: List<LocalDate>

    fun selectDate(selectedDate: LocalDate)

    /** Shows the next date. */
    fun showNextDate()

    /** Shows the previous date. */
    fun showPreviousDate()

    /** Drops the time tapped on this screen, so the cart's reserved time is marked again. */
    fun clearSelectedTimeWindow()

    /** Loads the times again. */
    fun retry()

    /** Marks the tapped time. */
    fun selectTimeWindow(item: DeliveryTimesColumnItem.DeliveryTimeSlotsItem)

    fun observeSelectedDate(): Optional<LocalDate>
}
