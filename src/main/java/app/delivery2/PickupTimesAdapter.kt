/*
 * Shows the pickup-times screen as one RecyclerView list whose rows are date headers, store and
 * delivery-type labels, grids of time slots, an empty-state message and placeholder rows. Rows
 * come from PickupTimesState: updateItems stores the list and dispatches it. getItemViewType reads
 * each item's own viewType, createHolder turns that number into a holder and layout, and
 * onBindViewHolder casts the item to match the holder. Every click in a row is passed to the
 * optional PickupTimesListener and is silently dropped while no listener is set.
 */
package app.delivery2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.capitalizeFirst
import app.util2.inflateView
import delivery.toDisplayText
import com.google.android.material.button.MaterialButton
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import se.ixvalor.coop.R
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * The base class keeps the state, and a new empty PickupTimesState is used when none is passed in.
 * The click handler for R.id.refresh_btn forwards to onRefresh in any row whose layout contains
 * that id.
 */
class PickupTimesAdapter(context: Context, state: PickupTimesState? = null) : StatefulAdapter<PickupTimesAdapter.PickupTimesState, PickupTimesAdapter.BaseViewHolder>(context, state ?: PickupTimesState()) {
    init {
        setClickListenerForId(R.id.refresh_btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(viewHolder: BaseViewHolder) {
                listener?.onRefresh()
            }
        })
    }

    /**
     * populateItems only copies pickupItems, so pickupItems must be assigned before the state is
     * asked to dispatch updates, as updateItems does.
     */
    class PickupTimesState : PayloadDiffListAdapter<DeliveryListItem>() {
        var pickupItems: List<DeliveryListItem> = emptyList()

        override fun populateItems(context: Context, state: ArrayList<DeliveryListItem>) {
            state.addAll(pickupItems)
        }
    }

    /**
     * Every call goes through ?., so a null listener turns clicks into no-ops instead of crashes.
     */
    var listener: PickupTimesListener? = null

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The click handlers are set once per holder and read lastItem when clicked, so the date
     * picker opens on whatever date was bound most recently, not the date at creation.
     */
    private inner class DateHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val dateText = itemView.findViewById(R.id.date) as TextView
        private val nextButton = itemView.findViewById(R.id.next) as ImageView
        private val previousButton = itemView.findViewById(R.id.previous) as ImageView

        init {
            nextButton.setOnClickListener { listener?.onNextDateClicked() }
            previousButton.setOnClickListener { listener?.onPreviousDateClicked() }
            dateText.setOnClickListener { listener?.showDatePicker(lastItem.date) }
        }

        lateinit var lastItem: DeliveryListItem.DeliveryDateHeader

        fun bind(item: DeliveryListItem.DeliveryDateHeader) {
            lastItem = item
            // The weekday uses the full name and the month the short name, both in the default
            // locale. The weekday is capitalized because some locales give these names in lower
            // case.
            val dayOfWeek = item.date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
            val dateString = dayOfWeek.capitalizeFirst()
            val dayOfMonth = item.date.dayOfMonth
            val monthString = item.date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            // Compared with today's date plus one day: a header for tomorrow gets a fixed word in
            // place of the weekday, and any other date shows the weekday, day of month and short
            // month.
            val tomorrow = LocalDate.now().plusDays(1)

            dateText.text = when {
                (item.date.isEqual(tomorrow)) -> "Imorgon, $dayOfMonth $monthString"
                else -> "$dateString, $dayOfMonth $monthString"
            }

            // Disabled arrows stop the user from paging past the first or last date that the item
            // reports.
            nextButton.setEnabled(item.hasNext)
            previousButton.setEnabled(item.hasPrevious)
        }
    }

    private inner class PickupStoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val storeTitleText = itemView.findViewById(R.id.pickup_store_title) as TextView

        fun bind(item: DeliveryListItem.PickupStoreItem) {
            storeTitleText.text = item.store.displayName
        }
    }

    private inner class DeliveryTypeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val deliveryTypeText = itemView.findViewById(R.id.delivery_type_label) as TextView

        fun bind(item: DeliveryListItem.DeliveryTypeItem) {
            deliveryTypeText.text = item.deliveryType.toDisplayText()
        }
    }

    private inner class TimeSlotsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val timeSlotsList = itemView.findViewById(R.id.time_slots) as RecyclerView
        /**
         * Each holder owns its own nested adapter, and a tap on a slot inside the grid goes
         * straight to the outer listener.
         */
        private val adapter = DeliveryTimesAdapter(
                context,
                onItemClick = { listener?.onTimeSlotSelected(it) }
        )

        lateinit var item: DeliveryListItem.TimeSlotsItem

        init {
            // The slots are laid out in two columns, filling row by row from the top.
            timeSlotsList.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            timeSlotsList.adapter = adapter
        }

        fun bind(item: DeliveryListItem.TimeSlotsItem) {
            this.item = item

            // Each slot is copied into a DeliveryTimeSlotsItem that repeats the parent's
            // selectedTimeSlot, storeId and storeName, so every cell has what it needs to show
            // itself as selected and to describe the pickup when tapped.
            adapter.setItems(item.pickupTimeSlots.map {
                DeliveryTimeSlotListItem.DeliveryTimeSlotsItem(
                        timeWindow = it.timeWindow,
                        selectedTimeSlot = item.selectedTimeSlot,
                        storeId = item.storeId,
                        storeName = item.storeName
                )
            })
        }
    }

    /**
     * Nothing is bound here: the spacer and divider view types both use this holder, each with its
     * own layout.
     */
    private inner class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    private inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val descriptionText = itemView.findViewById(R.id.description) as TextView
        private val orderButton = itemView.findViewById(R.id.order_grocery_bag) as MaterialButton

        lateinit var item: DeliveryListItem.Empty

        init {
            orderButton.setOnClickListener { listener?.onOrderGroceryBagClicked() }
        }

        fun bind(item: DeliveryListItem.Empty) {
            this.item = item

            // The order matters: a selected pickup store takes precedence over grocery-bag
            // support, and the order button is shown only when no store is selected but grocery
            // bags are supported.
            when {
                item.hasPickupStoreSelected -> {
                    descriptionText.text = itemView.context.getString(R.string.delivery_times_pickup_delivery_no_pickup_times_for_selected_store)
                    orderButton.visibility = View.GONE
                }
                item.supportsGroceryBag -> {
                    descriptionText.text = itemView.context.getString(R.string.delivery_times_pickup_delivery_grocery_bag_only)
                    orderButton.visibility = View.VISIBLE
                }
                else -> {
                    descriptionText.text = itemView.context.getString(R.string.delivery_times_pickup_delivery_unavailable)
                    orderButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Replaces the whole list; the state rebuilds its items through populateItems and publishes
     * them to the list.
     */
    fun updateItems(items: List<DeliveryListItem>) {
        state.pickupItems = items
        state.dispatchUpdates(context)
    }

    /**
     * This number must be one that createHolder handles, or it throws.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItems()[position].viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItems()[position]

        // The cast assumes the item's class matches its viewType; a mismatch fails with
        // ClassCastException. A holder class not listed here fails with NotImplementedError.
        when (holder) {
            is DateHeaderViewHolder -> holder.bind(item as DeliveryListItem.DeliveryDateHeader)
            is DeliveryTypeViewHolder -> holder.bind(item as DeliveryListItem.DeliveryTypeItem)
            is PickupStoreViewHolder -> holder.bind(item as DeliveryListItem.PickupStoreItem)
            is TimeSlotsViewHolder -> holder.bind(item as DeliveryListItem.TimeSlotsItem)
            is EmptyViewHolder -> holder.bind(item as DeliveryListItem.Empty)
            is PlaceholderViewHolder -> {}
            else -> throw kotlin.NotImplementedError("Unbound viewholder ${item.viewType}")
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // An unknown view type fails with IllegalArgumentException rather than showing an empty
        // row.
        return when (viewType) {
            DeliveryListItem.VIEW_TYPE_DATE_HEADER -> DateHeaderViewHolder(itemView(parent, R.layout.item_delivery_times_overview_date_header))
            DeliveryListItem.VIEW_TYPE_PICKUP_STORE -> PickupStoreViewHolder(itemView(parent, R.layout.item_delivery_times_overview_pickup_store))
            DeliveryListItem.VIEW_TYPE_DELIVERY_TYPE -> DeliveryTypeViewHolder(itemView(parent, R.layout.item_delivery_times_overview_pickup_delivery_type))
            DeliveryListItem.VIEW_TYPE_TIME_SLOTS -> TimeSlotsViewHolder(itemView(parent, R.layout.item_delivery_times_overview_pickup_time_slots))
            DeliveryListItem.VIEW_TYPE_EMPTY -> EmptyViewHolder(itemView(parent, R.layout.item_delivery_times_overview_pickup_empty))
            DeliveryListItem.VIEW_TYPE_SPACER -> PlaceholderViewHolder(itemView(parent, R.layout.item_error_refresh))
            DeliveryListItem.VIEW_TYPE_DIVIDER -> PlaceholderViewHolder(itemView(parent, R.layout.item_delivery_times_overview_loading))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private fun itemView(parent: ViewGroup, layoutId: Int): View {
        return parent.inflateView(layoutId)
    }

    /**
     * No extra setup is needed after a holder is created.
     */
    override fun onHolderCreated(viewType: Int, holder: BaseViewHolder) {
    }

    /**
     * Callbacks from the list rows to the screen that hosts it, one for each kind of interaction.
     */
    interface PickupTimesListener {
        fun showDatePicker(date: LocalDate)
        fun onNextDateClicked()
        fun onPreviousDateClicked()
        fun onRefresh()
        fun onOrderGroceryBagClicked()
        fun onTimeSlotSelected(timeSlot: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem)
    }
}
