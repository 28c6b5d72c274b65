/*
 * Shows delivery time slots in a RecyclerView and lets the user pick one. setItems stores the list
 * in DeliveryTimesState and calls dispatchUpdates. populateItems copies that list out of the
 * state, and getItemViewType, createHolder and onBindViewHolder read items back by position
 * through state.getItem. Each DeliveryTimeSlotViewHolder hands all styling to its own
 * DeliveryTimeViews and keeps the item it was last bound to, so its click listener can report that
 * item through onItemClick.
 */
package app.delivery2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.delivery2.DeliveryTimeSlotListItem.DeliveryTimeSlotsItem
import app.util2.inflateView
import delivery.ui.DeliveryTimeViews
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import java.time.LocalDateTime

/**
 * A null state makes the adapter start from a new DeliveryTimesState with an empty slot list.
 */
class DeliveryTimesAdapter(
    context: Context,
    state: DeliveryTimesState? = null,
    val onItemClick : (DeliveryTimeSlotsItem) -> Unit
) : StatefulAdapter<DeliveryTimesAdapter.DeliveryTimesState, DeliveryTimesAdapter.BaseViewHolder>(context, state ?: DeliveryTimesState()) {

    class DeliveryTimesState : PayloadDiffListAdapter<DeliveryTimeSlotListItem>() {
        /**
         * Replaced as a whole by setItems; populateItems copies this exact list, in order, into
         * the list it is given.
         */
        var slotItems = listOf<DeliveryTimeSlotListItem>()

        override fun populateItems(context: Context, into: ArrayList<DeliveryTimeSlotListItem>) {
            into.addAll(slotItems)
        }
    }

    fun setItems(items : List<DeliveryTimeSlotListItem>) {
        // The list is assigned before dispatchUpdates so that any populateItems call made during
        // the update copies the new list.
        state.slotItems = items
        state.dispatchUpdates(context)
    }

    /**
     * The item decides its own view type, so every item must report a type that createHolder
     * handles, or creation throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // Time slot items are the only supported view type
            DeliveryTimeSlotListItem.VIEW_TYPE_DELIVERY_TIME_WINDOW -> DeliveryTimeSlotViewHolder(parent.inflateItemView(R.layout.item_delivery_times_column_time))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when(holder) {
            is DeliveryTimeSlotViewHolder -> {
                // The cast assumes every item with the time-window view type is a
                // DeliveryTimeSlotsItem; any other subtype throws ClassCastException here.
                holder.bind(item as DeliveryTimeSlotsItem)
            } else -> throw kotlin.NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * No extra per-holder setup is done after creation.
     */
    override fun onHolderCreated(viewType: Int, holder: BaseViewHolder) {
    }

    private fun ViewGroup.inflateItemView(resId: Int): View = inflateView(resId)

    inner class DeliveryTimeSlotViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val timePriceContainer : LinearLayout = itemView.findViewById(R.id.ll_time_price_container)
        private val timePriceText : TextView = itemView.findViewById(R.id.time_price)
        private val timeSlotText : TextView = itemView.findViewById(R.id.time_slot)
        private val warningText : TextView = itemView.findViewById(R.id.tv_warning)
        private val expressBadge : TextView = itemView.findViewById(R.id.shop_express_badge)
        private val icon : AppCompatImageView = itemView.findViewById(R.id.icon)
        private val deliveryTimeViews : DeliveryTimeViews = DeliveryTimeViews()

        // Resolved once per holder from the adapter's context and passed as the text color to
        // setTimeSlotText.
        private val grayColor: Int =
            ContextCompat.getColor(context, color.gray)

        // This is the item last bound to this holder, not the user's choice. The listener is set
        // once in init while holders get rebound to other positions, so the click handler must
        // read the current item from here.
        private var selectedItem : DeliveryTimeSlotsItem? = null

        init {
            // Only the time/price container reacts to taps, not the whole row.
            timePriceContainer.setOnClickListener { handleClick(itemView) }
        }

        fun bind(item: DeliveryTimeSlotsItem) {
            selectedItem = item

            styleTimeSlot(timeSlotText, item.timeWindow.startDateTime, item.timeWindow.endDateTime, item.timeWindow.isBookable, grayColor)
            // The cost is turned into a whole number before it becomes text; a null cost passes
            // null through.
            styleTimePriceText(timePriceText, item.timeWindow.fullyBooked, item.timeWindow.cost?.toInt()?.toString())
            styleTimePriceContainer(timePriceContainer, item.isSlotSelected(), item.timeWindow.fullyBooked)
            styleLabel(expressBadge, item.timeWindow.isExpress)
            styleIcon(icon, item.timeWindow.fullyBooked, item.isSlotSelected(), item.isStartingSoon())
            // A null fullyBooked counts as false for the warning, while the other style calls
            // receive the nullable value unchanged.
            styleWarning(warningText, item.isStartingSoon(), item.timeWindow.stopDateTime, item.timeWindow.fullyBooked ?: false)
        }

        // These style helpers only forward to deliveryTimeViews, with their arguments in the same
        // order.
        fun styleTimePriceContainer(timePriceContainer: LinearLayout, isAlreadySelected: Boolean, fullyBooked: Boolean?) { deliveryTimeViews.setTimePriceBackground(timePriceContainer, isAlreadySelected, fullyBooked) }
        fun styleIcon(icon: AppCompatImageView, fullyBooked: Boolean?, isAlreadySelected: Boolean, isAboutToExpire: Boolean) { deliveryTimeViews.updateStatusIcon(icon, fullyBooked, isAlreadySelected, isAboutToExpire) }
        fun styleLabel(label: View, visible: Boolean) { deliveryTimeViews.setLabelVisible(label, visible) }
        fun styleTimePriceText(timePriceText: TextView, fullyBooked: Boolean?, cost: String?) { deliveryTimeViews.setTimePriceText(timePriceText, fullyBooked, cost) }
        fun styleTimeSlot(timeSlotText: TextView, startDateTime: LocalDateTime, endDateTime: LocalDateTime, isEnabled: Boolean, textColor: Int) { deliveryTimeViews.setTimeSlotText(timeSlotText, startDateTime, endDateTime, isEnabled, textColor) }
        fun styleWarning(tvWarning: TextView, startingSoon: Boolean, time: LocalDateTime?, fullyBooked: Boolean) { deliveryTimeViews.setExpirationWarning(tvWarning, startingSoon, time, fullyBooked) }

        // Does nothing if no item is bound yet, if the slot is already selected or if it is not
        // bookable. Otherwise it reports the item and switches the background at once; the next
        // bind sets it again through setTimePriceBackground.
        private fun handleClick(itemView: View) {
            selectedItem?.let { timeSlotItem ->
                if (!timeSlotItem.isSlotSelected()) {
                    timeSlotItem.timeWindow.isBookable.let { isEnabled ->
                        if (isEnabled) {
                            onItemClick.invoke(timeSlotItem)
                            timePriceContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.button_delivery_time_active_bg)
                        }
                    }
                }
            }
        }

    }
}
