/*
 * Shows delivery time slot cells in a RecyclerView and reports taps on them. submitItems stores
 * the list in the nested state object and asks it to dispatch updates; the state copies that list
 * in populateItems, and the adapter reads each position back through state.getItem. Each item's
 * viewType picks a holder in createHolder. Each slot holder keeps the last bound item, forwards
 * its window's fields to a DeliveryTimeViews helper, and sends bookable, unselected taps to
 * onItemClick.
 */
package app.schedule

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import delivery.ui.DeliveryTimeViews
import java.time.LocalDateTime
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import common.util.inflate

/**
 * Callback handed the whole slot item that was tapped, so the caller gets the window, selection
 * and postal code together.
 */
typealias DeliveryTimeSlotsItemClick = (timeWindow: DeliveryTimesColumnItem.DeliveryTimeSlotsItem) -> Unit
/**
 * With no state given, a fresh empty DeliveryTimesState is used, so nothing is shown until
 * submitItems runs.
 */
class DeliveryTimesAdapter(context: Context, state: DeliveryTimesState? = null, val onItemClick: DeliveryTimeSlotsItemClick) :
    StatefulAdapter<DeliveryTimesAdapter.DeliveryTimesState, DeliveryTimesAdapter.DeliveryTimesBaseViewHolder>(context, state ?: DeliveryTimesState()) {

    override fun getItemViewType(position: Int): Int {
        // The type comes from the item itself, so createHolder and onBindViewHolder only work
        // while every item reports a type they handle.
        return state.getItem(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): DeliveryTimesBaseViewHolder = when (viewType) {
        // 1 is the value DeliveryTimeSlotsItem reports; any other value throws, so a new item
        // subtype needs its own branch here.
        1 -> DeliveryTimeSlotViewHolder(parent.inflate(R.layout.item_delivery_times_column_time))
        else ->
            throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: DeliveryTimesBaseViewHolder, i: Int) {
        // The cast below holds only while slot items are the only ones reporting type 1; a
        // different item with that type would fail with ClassCastException.
        val item = state.getItem(i)
        when (holder) {
            is DeliveryTimeSlotViewHolder -> holder.bind(item as DeliveryTimesColumnItem.DeliveryTimeSlotsItem)
            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    /**
     * No extra setup is needed here because each holder wires its own click listener in init.
     */
    override fun onHolderCreated(viewType: Int, holder: DeliveryTimesBaseViewHolder) {
    }

    fun submitItems(items: List<DeliveryTimesColumnItem>) {
        // The whole list is replaced; assigning columnItems alone does not refresh the view, the
        // change is shown only once dispatchUpdates runs.
        state.columnItems = items
        state.dispatchUpdates(context)
    }

    class DeliveryTimesState : PayloadDiffListAdapter<DeliveryTimesColumnItem>() {
        var columnItems: List<DeliveryTimesColumnItem> = listOf()

        /**
         * Copies columnItems unchanged, so rows keep exactly the order given to submitItems.
         */
        override fun populateItems(context: Context, output: ArrayList<DeliveryTimesColumnItem>) {
            output.addAll(columnItems)
        }

    }

    abstract class DeliveryTimesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class DeliveryTimeSlotViewHolder(itemView: View) : DeliveryTimesBaseViewHolder(itemView) {

        /**
         * Null until bind is first called, so a tap before that does nothing.
         */
        private var item: DeliveryTimesColumnItem.DeliveryTimeSlotsItem? = null
        private val binder = DeliveryTimeViews()
        private val timePriceContainer: LinearLayout = itemView.findViewById(R.id.ll_time_price_container)
        private val timePriceText: TextView = itemView.findViewById(R.id.time_price)
        private val timeSlotText: TextView = itemView.findViewById(R.id.time_slot)
        private val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        private val ecoBadge: TextView = itemView.findViewById(R.id.eco_badge)
        private val tvWarning: TextView = itemView.findViewById(R.id.tv_warning)
        /**
         * Read once per holder from the adapter's context and passed with isBookable to
         * setTimeSlotText on every bind.
         */
        private val unselectedColor = ContextCompat.getColor(context, CommonR.color.gray)
        init {
            timePriceContainer.setOnClickListener {
                item?.run {
                    // Taps on the window that is already selected or on one that cannot be booked
                    // are ignored; otherwise the callback runs first and the active background is
                    // set at once, before any rebind replaces it through setTimePriceBackground.
                    if (isSameTimeWindowSelected() || !timeWindow.isBookable) return@run
                    onItemClick(this)
                    timePriceContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.button_delivery_time_active_bg)

                }
            }
        }
        fun bind(item: DeliveryTimesColumnItem.DeliveryTimeSlotsItem) {
            this.item = item
            // The cost goes through toInt before becoming text, so a fractional cost such as 49.90
            // shows as 49; a null cost stays null.
            updateTimePriceText(timePriceText, item.timeWindow.fullyBooked, item.timeWindow.cost?.toInt()?.toString())
            updateContainer(timePriceContainer, item.isSameTimeWindowSelected(), item.timeWindow.fullyBooked)
            updateTimeSlotText(timeSlotText, item.timeWindow.startDateTime, item.timeWindow.endDateTime, item.timeWindow.isBookable, unselectedColor)
            updateEcoBadge(ecoBadge, item.timeWindow.isEcoFriendly)
            // A null fullyBooked counts as not fully booked here, while the other helpers get the
            // nullable value as is.
            updateWarning(tvWarning, item.isAboutToExpire(), item.timeWindow.stopDateTime, item.timeWindow.fullyBooked?:false)
            updateIcon(icon, item.timeWindow.fullyBooked, item.isSameTimeWindowSelected(), item.isAboutToExpire())
        }

        /**
         * Each update method forwards to a single binder call, with every value passed in rather
         * than read from the stored item.
         */
        fun updateContainer(timePriceContainer: LinearLayout, isAlreadySelected: Boolean, fullyBooked: Boolean?) {
            binder.setTimePriceBackground(timePriceContainer, isAlreadySelected, fullyBooked)
        }

        fun updateIcon(icon: AppCompatImageView, fullyBooked: Boolean?, isAlreadySelected: Boolean, isAboutToExpire: Boolean) {
            binder.updateStatusIcon(icon, fullyBooked, isAlreadySelected, isAboutToExpire)
        }

        fun updateEcoBadge(label: View, isEcoFriendly: Boolean) {
            binder.setLabelVisible(label, isEcoFriendly)
        }

        fun updateTimePriceText(timePriceText: TextView, fullyBooked: Boolean?, cost: String?) {
            binder.setTimePriceText(timePriceText, fullyBooked, cost)
        }

        fun updateTimeSlotText(timeSlotText: TextView, startDateTime: LocalDateTime, endDateTime: LocalDateTime, isBookable: Boolean, unselectedColor: Int) {
            binder.setTimeSlotText(timeSlotText, startDateTime, endDateTime, isBookable, unselectedColor)
        }

        fun updateWarning(tvWarning: TextView, isAboutToExpire: Boolean, time: LocalDateTime?, isFullyBooked: Boolean) {
            binder.setExpirationWarning(tvWarning, isAboutToExpire, time, isFullyBooked)
        }
    }

}
