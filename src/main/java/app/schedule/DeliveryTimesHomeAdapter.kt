/*
 * Shows a delivery-times screen as one RecyclerView list of mixed rows: date header, eco info
 * text, two columns of time slots, an empty notice, a loading placeholder and an error row.
 * Callers pass a finished list to submitItems, which stores it in the HomeItemsState and asks it
 * to dispatch updates. getItemViewType, createHolder and onBindViewHolder then read rows back from
 * that state by position. Each row's type value picks its layout and holder, and onBindViewHolder
 * casts the row to the DeliveryItem subtype that holder expects. Every user action inside a row
 * goes to the single HomeListener in listener; while listener is null, those taps do nothing.
 */
package app.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.bold
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EcoTimeSlotInfoBinding
import app.ixradex.capitalizeFirst
import app.util2.inflateView
import com.google.android.material.button.MaterialButton
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R

/**
 * When no state is passed in, a fresh HomeItemsState is used, so a new adapter has no rows until
 * submitItems is called.
 */
class DeliveryTimesHomeAdapter(
    context: Context,
    homeItemsState: HomeItemsState? = null
) : StatefulAdapter<DeliveryTimesHomeAdapter.HomeItemsState, DeliveryTimesHomeAdapter.BaseHomeViewHolder>(context, homeItemsState ?: HomeItemsState()) {
    /**
     * Receives every row action; each call site uses a safe call, so taps made while this is null
     * are dropped rather than failing.
     */
    var listener: HomeListener? = null

    init {
        // The refresh click is registered by view id on the adapter instead of in a holder, so any
        // row whose layout contains a view with this id triggers onRetry.
        setClickListenerForId(R.id.refresh_btn, object : OnItemClickListener<BaseHomeViewHolder> {
            override fun onItemClick(viewHolder: BaseHomeViewHolder) {
                listener?.onRetry()
            }
        })
    }

    private fun inflateItem(parent: ViewGroup, layout: Int): View {
        return parent.inflateView(layout)
    }

    /**
     * The type is read from the row at this position in the state's current list, so it must match
     * one of the cases in createHolder, or that method throws.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItems()[position].type
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseHomeViewHolder {

        // View types are the values reported by DeliveryItem.type
        return when (viewType) {
            // Types 10 and 12 both use PlaceholderViewHolder, which has no bind logic; the two
            // differ only in the layout they inflate.
            10 -> PlaceholderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_delivery_times_overview_loading
                )
            )
            2 -> TimeSlotsViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_delivery_times_overview_home_time_slots
                )
            )

            1 -> DateHeaderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_delivery_times_overview_date_header
                )
            )
            // The binding is inflated without a parent, so the row's root gets no layout params
            // from the RecyclerView while it is being inflated.
            3 ->
                EcoTimeSlotInfoViewHolder(
                    EcoTimeSlotInfoBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

            11 -> EmptyHomeViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_delivery_times_overview_home_empty
                )
            )
            12 -> PlaceholderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_error_refresh
                )
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")

        }

    }

    /**
     * Holder for rows that only show a fixed layout; onBindViewHolder accepts it without binding
     * any data.
     */
    inner class PlaceholderViewHolder(itemView: View) : BaseHomeViewHolder(itemView)

    /**
     * No per-type setup happens here; clicks are wired in each holder's init block and in the
     * adapter's init block.
     */
    override fun onHolderCreated(viewType: Int, holder: BaseHomeViewHolder) {
    }

    /**
     * The list is stored first, so homeItems already holds it when dispatchUpdates runs;
     * populateItems copies from that field.
     */
    fun submitItems(homeItems: List<DeliveryItem>) {
        state.setItems(homeItems)
        state.dispatchUpdates(context)
    }

    class HomeItemsState : PayloadDiffListAdapter<DeliveryItem>() {
        /**
         * Latest list passed to submitItems; it starts empty, so populateItems adds nothing before
         * the first submit.
         */
        private var homeItems: List<DeliveryItem> = emptyList()

        fun setItems(newItems: List<DeliveryItem>) {
            homeItems = newItems
        }

        override fun populateItems(
            context: Context,
            newItems: ArrayList<DeliveryItem>
        ) {
            // Copies the stored list unchanged, so rows keep the caller's order, and duplicate
            // items are kept as well.
            newItems.addAll(homeItems)
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, then casts the row to the
     * subtype that holder needs; a row whose type value does not match its class makes the cast
     * throw ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int) {
        val item = state.getItems()[position]
        when (holder) {
            is DateHeaderViewHolder -> {
                holder.bind(item as DeliveryItem.DeliveryDateHeader)
            }
            is EcoTimeSlotInfoViewHolder -> {
                val personalizationViewHolder = holder
                personalizationViewHolder.bind(item as DeliveryItem.EcoTimeSlotInfo)
            }
            is TimeSlotsViewHolder -> {
                holder.bind(item as DeliveryItem.DeliveryTimeSlotsColumns)
            }
            is EmptyHomeViewHolder -> {
                val emptyHomeViewHolder = holder
                emptyHomeViewHolder.bind(item as DeliveryItem.Empty)
            }
            else -> {
                // Placeholder rows need no data; any other holder class that reaches this branch
                // has no bind code and fails with the row's type in the message.
                if (holder !is PlaceholderViewHolder) {
                    throw NotImplementedError("Unbound viewholder ${item.type}")
                }
            }
        }
    }

    abstract class BaseHomeViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    inner class EmptyHomeViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
        private val descriptionText = itemView.findViewById<TextView>(R.id.description)
        private val orderButton = itemView.findViewById<MaterialButton>(R.id.order_grocery_bag)

        /**
         * Set on every bind; nothing in this holder reads it back.
         */
        lateinit var item: DeliveryItem.Empty

        init {
            orderButton.setOnClickListener { onOrderClick(this@DeliveryTimesHomeAdapter, it) }
        }

        private fun onOrderClick(adapter: DeliveryTimesHomeAdapter, view: View) {
            adapter.listener?.onOrderGroceryBag()
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: DeliveryItem.Empty) {
            this.item = item
            // The flag switches only the text and the button: with grocery bag support the order
            // button is shown, otherwise it is GONE and takes up no space.
            if (item.supportsGroceryBag) {
                descriptionText.text = itemView.context.getString(R.string.delivery_times_home_delivery_grocery_bag_only)
                orderButton.visibility = View.VISIBLE
            } else {
                descriptionText.text = itemView.context.getString(R.string.delivery_times_home_delivery_unavailable)
                orderButton.visibility = View.GONE
            }
        }
    }

    inner class DateHeaderViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
        private val dateText = itemView.findViewById<TextView>(R.id.date)
        private val nextButton = itemView.findViewById<ImageView>(R.id.next)
        private val previousButton = itemView.findViewById<ImageView>(R.id.previous)
        /**
         * Set on every bind and read when the date text is tapped, so the header has to be bound
         * before a tap can report its date.
         */
        lateinit var lastItem: DeliveryItem.DeliveryDateHeader

        init {
            nextButton.setOnClickListener { onNextClick(this@DeliveryTimesHomeAdapter, it) }
            previousButton.setOnClickListener { onPreviousClick(this@DeliveryTimesHomeAdapter, it) }
            // Passes this holder in so that onDateClick reads the date from the most recent bind.
            dateText.setOnClickListener { onDateClick(this@DeliveryTimesHomeAdapter, this, it) }
        }

        private fun onNextClick(adapter: DeliveryTimesHomeAdapter, view: View) {
            adapter.listener?.onNextClick()
        }

        private fun onPreviousClick(adapter: DeliveryTimesHomeAdapter, view: View) {
            adapter.listener?.onPreviousClick()
        }

        private fun onDateClick(
            adapter: DeliveryTimesHomeAdapter,
            dateHeaderViewHolder: DateHeaderViewHolder,
            view: View
        ) {
            adapter.listener?.onDatePickerRequested(dateHeaderViewHolder.lastItem.date)
        }

        fun bind(deliveryDateHeader: DeliveryItem.DeliveryDateHeader) {
            lastItem = deliveryDateHeader

            // The label uses the default locale's names: a date with day of month 5 reads as
            // "<full weekday>, 5 <short month>".
            val dayOfWeekString = deliveryDateHeader.date.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            )

            val dayOfWeek = dayOfWeekString.capitalizeFirst()

            val day = deliveryDateHeader.date.dayOfMonth

            val monthName = deliveryDateHeader.date.month.getDisplayName(
                TextStyle.SHORT,
                Locale.getDefault()
            )
            // Compared with the device's date at bind time, so a header bound before midnight
            // keeps its label until it is bound again. For tomorrow's date, the fixed text
            // "Imorgon" replaces the weekday, while the day and month stay.
            val tomorrow = LocalDate.now().plusDays(1)
            if (deliveryDateHeader.date.isEqual(tomorrow)) {
                dateText.text =
                    "Imorgon, $day $monthName"
            } else {
                dateText.text = "$dayOfWeek, $day $monthName"
            }

            // The arrows take their enabled state straight from the item; a disabled ImageView
            // does not perform clicks, so onNextClick and onPreviousClick fire only when hasNext
            // or hasPrevious is true.
            nextButton.isEnabled = deliveryDateHeader.hasNext
            previousButton.isEnabled = deliveryDateHeader.hasPrevious
        }
    }

    /**
     * Callbacks raised by the adapter's rows; the fragment implements all of them.
     */
    interface HomeListener {
        fun onNextClick()
        fun onPreviousClick()
        fun onOrderGroceryBag()
        fun onLateSlotSelected(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem)
        fun onEarlySlotSelected(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem)
        fun onRetry()
        fun onDatePickerRequested(date: LocalDate)
    }


    inner class EcoTimeSlotInfoViewHolder(private val binding: EcoTimeSlotInfoBinding) : BaseHomeViewHolder(binding.root) {

        fun bind(ecoTimeSlotInfo: DeliveryItem.EcoTimeSlotInfo) {
            // The title is set in bold followed by one space, and the message follows in normal
            // weight; an empty title adds nothing, so only the message shows.
            binding.ecoTimeSlotInfo.text = SpannableStringBuilder()
                .bold {
                    if (ecoTimeSlotInfo.title.isNotEmpty()) {
                        append(ecoTimeSlotInfo.title)
                        append(" ")
                    }
                }
                .append(ecoTimeSlotInfo.message)
        }
    }

    inner class TimeSlotsViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
        lateinit var item: DeliveryItem.DeliveryTimeSlotsColumns
        private val earlySlots = itemView.findViewById<RecyclerView>(R.id.early_time_slots)
        private val lateSlots = itemView.findViewById<RecyclerView>(R.id.late_time_slots)
        /**
         * Each holder creates its two nested adapters once. The lambdas read the outer adapter's
         * listener at tap time, so a listener set after the holder was created still gets the tap.
         */
        private val earlyAdapter = DeliveryTimesAdapter(context) {
            listener?.onEarlySlotSelected(it)
        }
        private val lateAdapter = DeliveryTimesAdapter(context) {
            listener?.onLateSlotSelected(it)
        }

        init {
            // Both columns scroll vertically and are not reversed, so slots appear in list order
            // from top to bottom.
            earlySlots.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            lateSlots.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            earlySlots.adapter = earlyAdapter
            lateSlots.adapter = lateAdapter
        }

        fun bind(deliveryTimeSlotsColumns: DeliveryItem.DeliveryTimeSlotsColumns) {
            item = deliveryTimeSlotsColumns

            // midPoint is half the slot count rounded up, so the early column gets the extra slot
            // when the count is odd: 7 slots give ceil(3.5) = 4, so the early column takes 4 and
            // the late column the remaining 3. With 0 slots both columns get empty lists.
            val midPoint = ceil(deliveryTimeSlotsColumns.deliveryTimeSlots.deliveryTimes.size.toDouble().div(2)).roundToInt()
            val earlyTimePoints = deliveryTimeSlotsColumns.deliveryTimeSlots.deliveryTimes.take(midPoint)
            val lateTimePoints = deliveryTimeSlotsColumns.deliveryTimeSlots.deliveryTimes.drop(midPoint)

            // Every slot item in both columns is paired with this row's same selectedTimeWindow
            // and postalCode.
            earlyAdapter.submitItems(earlyTimePoints.map {
                DeliveryTimesColumnItem.DeliveryTimeSlotsItem(it, deliveryTimeSlotsColumns.deliveryTimeSlots.selectedTimeWindow, deliveryTimeSlotsColumns.postalCode)
            })
            lateAdapter.submitItems(lateTimePoints.map {
                DeliveryTimesColumnItem.DeliveryTimeSlotsItem(it, deliveryTimeSlotsColumns.deliveryTimeSlots.selectedTimeWindow, deliveryTimeSlotsColumns.postalCode)
            })
        }
    }
}
