/*
 * The screen contract for store selection. It owns the progress indicator, the store-less state
 * and the date filter, and uses StoreSelectionDetailView as its detail view.
 */
package app.storeselection

import app.delivery2.DeliveryTimeSlotListItem
import java.time.LocalDate
import mvp.BaseView
import optional.Optional

interface StoreSelectionView : BaseView<StoreSelectionDetailView> {

    fun showProgress()
    fun hideProgress()
    fun showDate(date: LocalDate)
    fun showNoStores()
    val availableDates: List<LocalDate>
    /**
     * Is empty when no date is chosen.
     */
    val selectedDate: Optional<LocalDate>
    fun refreshDates()
    fun setDateFilter(filter: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem)
    fun getSelectedDateText(): String
}
