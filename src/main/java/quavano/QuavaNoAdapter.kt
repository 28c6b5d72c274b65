/*
 * Shows a list of QuavaNoItem rows (section headers, loading and error placeholders, recent orders
 * and a popular-products row) and reports taps to an ItemClickListener. Callers pass a whole list
 * to setItems, which stores it in QuavaNoState and then dispatches it. getItemViewType reads each
 * item's viewType, createHolder picks a holder class from that number, and onBindViewHolder casts
 * the item to the type that holder expects. The order and popular-products holders are inner
 * classes, so their click handlers read the adapter's current listener.
 */
package quavano

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.time.format.TextStyle
import java.util.Locale
import app.order.OrderRecord
import quavano.QuavaNoItem.PopularProductsItem
import quavano.QuavaNoItem.RecentOrderItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SectionHeaderItem
import kotlin.NotImplementedError
import app.util2.inflateView as inflate
import se.ixvalor.coop.ui.LabelSource
import app.util2.toLocalDate2
import se.ixvalor.common.R as CommonR

internal class QuavaNoAdapter(
    context: Context,
    state: QuavaNoState? = null
) : StatefulAdapter<QuavaNoAdapter.QuavaNoState, QuavaNoAdapter.BaseViewHolder>(
    context,
    state ?: QuavaNoAdapter.QuavaNoState()
) {

    var listener: ItemClickListener? = null

    /**
     * The state only records the list, and dispatchUpdates is called right after so the new list
     * is applied. populateItems copies out whatever list is stored at the moment it runs.
     */
    fun setItems(items: List<QuavaNoItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int) = state.getItem(position).viewType

    /**
     * Maps each viewType number to a layout and holder: 10 is a section header, 2 a generic error,
     * 1 a compact loading row, 12 a recent order and 11 popular products. Types 1 and 2 share
     * PlaceholderViewHolder because neither binds data, and any other number throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        10 -> SectionHeaderViewHolder(parent.inflate(R.layout.item_section_header))
        2 -> PlaceholderViewHolder(parent.inflate(R.layout.item_error_generic))
        1 -> PlaceholderViewHolder(parent.inflate(R.layout.item_loading_compact))
        12 -> RecentOrderViewHolder(parent.inflate(R.layout.item_recently_bought_order))
        11 -> PopularProductsViewHolder(
            parent.inflate(R.layout.item_recently_bought_orders_popular)
        )
        else -> throw NotImplementedError("Unbound viewType $viewType")
    }

    /**
     * The holder class was chosen from the item's own viewType, so each cast holds only while an
     * item's viewType matches its class. A mismatch fails here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is RecentOrderViewHolder -> holder.bind(item as RecentOrderItem)
            is PopularProductsViewHolder -> holder.bind(item as PopularProductsItem)
            is SectionHeaderViewHolder -> holder.bindItem(item as LabelSource)
            is PlaceholderViewHolder -> {
                // Nothing to bind
            }
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")

        }
    }

    interface ItemClickListener {
        fun onOrderSelected(order: OrderRecord?)
    }

    /**
     * Holds the latest list handed to setItems and starts empty, so no rows show until a list is
     * set and dispatched.
     */
    internal class QuavaNoState : PayloadDiffListAdapter<QuavaNoItem>() {

        private var items: List<QuavaNoItem> = emptyList()

        fun setItems(items: List<QuavaNoItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, out: ArrayList<QuavaNoItem>) {
            out.addAll(items)
        }
    }

    internal class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    internal class SectionHeaderViewHolder(itemView: View) :
        BaseViewHolder(itemView), SectionHeaderHolder {

        override fun getView(): View = itemView

        // The header has no button in this dialog.
        override fun onButtonClick() {}
    }

    /**
     * Only the selection state is bound here, and the title text comes from the layout. A tap
     * reports null rather than an order.
     */
    internal inner class PopularProductsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val checkView = itemView.findViewById<View>(R.id.check)

        private val greenColor = ContextCompat.getColor(itemView.context, CommonR.color.green)
        private val primaryColor = ContextCompat.getColor(itemView.context, CommonR.color.textColorPrimary)

        fun bind(item: PopularProductsItem) {
            if (item.isSelected) {
                titleView.setTextColor(greenColor)
                checkView.isVisible = true
            } else {
                titleView.setTextColor(primaryColor)
                checkView.isVisible = false
            }
        }

        init {
            itemView.setOnClickListener {
                listener?.onOrderSelected(null)
            }
        }

    }

    internal inner class RecentOrderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val dateView = itemView.findViewById<TextView>(R.id.date)
        private val monthView = itemView.findViewById<TextView>(R.id.month)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val checkView = itemView.findViewById<View>(R.id.check)

        private val greenColor = ContextCompat.getColor(itemView.context, CommonR.color.green)
        private val primaryColor = ContextCompat.getColor(itemView.context, CommonR.color.textColorPrimary)
        private val redColor = ContextCompat.getColor(itemView.context, CommonR.color.red)

        /**
         * Set on every bind. The click handler is created once per holder, so it reports the order
         * of whatever item this recycled holder currently shows.
         */
        lateinit var lastItem: RecentOrderItem

        fun bind(item: RecentOrderItem) {
            lastItem = item

            // A null placedDate leaves both the day and month texts null.
            val localDate = item.order.placedDate?.toLocalDate2()
            dateView.text = localDate?.dayOfMonth?.toString()

            // Uses the short standalone month name in the device locale with a trailing period
            // dropped, so an abbreviation like "Mar." shows as "Mar".
            monthView.text = localDate?.month?.getDisplayName(
                TextStyle.SHORT_STANDALONE,
                Locale.getDefault()
            )?.removeSuffix(".")

            // Null quantities count as zero. For example, lines with 2, null and 3 give 5, which
            // both picks the plural form and is the number shown.
            val quantity = item.order.items.sumBy { it.quantity ?: 0 }
            titleView.text = resources.getQuantityString(R.plurals.product_amount, quantity, quantity)

            // Selection wins over cancellation, so a selected cancelled order is shown green, not
            // red.
            val titleColor = when {
                item.isSelected -> greenColor
                item.order.isCancelled -> redColor
                else -> primaryColor
            }

            titleView.setTextColor(titleColor)
            dateView.setTextColor(titleColor)
            monthView.setTextColor(titleColor)

            checkView.isVisible = item.isSelected
        }

        init {
            itemView.setOnClickListener {
                listener?.onOrderSelected(lastItem.order)
            }
        }

    }

    internal abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
