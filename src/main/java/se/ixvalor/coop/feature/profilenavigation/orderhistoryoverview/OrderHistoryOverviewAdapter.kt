/*
 * Drives a RecyclerView list of order history rows: section headers, order cards, a reclaim button
 * row, and loading, empty and error status rows. The rows live in the nested OrderItemsState.
 * setItems replaces them and then dispatches updates. getItemViewType reads each row's viewType,
 * createHolder maps that number to a layout and holder, and onBindViewHolder casts the row to the
 * subtype that holder expects. Clicks leave through ActionListener: tapping an order card reports
 * its order, and the reclaim button reports a reclaim request.
 */
package se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.OrderStatusMapper
import app.order.OrderInfo
import app.order.OrderStatus
import reclamation.CancellationRequest
import app.util2.formatPrice
import app.util2.inflateView
import se.meldenia.scanandpay.ui.setStrikeThrough
import app.util2.toLocalDate2
import com.google.android.material.button.MaterialButton
import java.time.format.TextStyle
import java.util.Locale
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.coop.ui.SectionHeaderHolder
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class OrderHistoryOverviewAdapter(context: Context, state: OrderHistoryOverviewAdapter.OrderItemsState? = null) :
    StatefulAdapter<OrderHistoryOverviewAdapter.OrderItemsState, OrderHistoryOverviewAdapter.BaseViewHolder>(
        context,
        state ?: OrderHistoryOverviewAdapter.OrderItemsState(),
    ) {

    /**
     * While this is null, order and reclaim clicks are dropped without effect.
     */
    var listener: ActionListener? = null

    init {
        // One root click listener serves every holder, and only order cards react. The handler
        // reads lastItem, so a card must have been bound before it can be clicked.
        setRootClickListener(object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                when (holder) {
                    is OrderViewHolder -> listener?.onOrderClicked(holder.lastItem.order)
                    else -> {
                        // no-op
                    }
                }
            }
        })
    }

    /**
     * Holds the plain row list, which populateItems copies into the output used by the diffing
     * base class. Calling setItems alone changes nothing on screen until updates are dispatched.
     */
    class OrderItemsState : PayloadDiffListAdapter<OrderHistoryItem>() {
        private var items: List<OrderHistoryItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<OrderHistoryItem>) {
            output.addAll(items)
        }

        fun setItems(items: List<OrderHistoryItem>) {
            this.items = items
        }

    }

    inner class OrderViewHolder(
        itemView: View,
    ) : BaseViewHolder(itemView) {
        private val dateView = itemView.findViewById<TextView>(R.id.date)
        private val monthView = itemView.findViewById<TextView>(R.id.month)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val priceView = itemView.findViewById<TextView>(R.id.price)
        private val editableBadgeView = itemView.findViewById<TextView>(R.id.editable_badge)
        private val reclamationStatusBadgeView = itemView.findViewById<TextView>(R.id.reclamation_status_badge)

        private val editableText = itemView.context.resources.getString(R.string.order_is_editable)
        private val editedText = itemView.context.resources.getString(R.string.order_is_edited)
        private val greenColor = ContextCompat.getColor(itemView.context, CommonR.color.green)
        private val redColor = ContextCompat.getColor(itemView.context, CommonR.color.red)
        private val blackColor = ContextCompat.getColor(itemView.context, R.color.black)
        private val primaryColor = ContextCompat.getColor(itemView.context, CommonR.color.green)
        private val whiteColor = ContextCompat.getColor(itemView.context, R.color.white)

        private val editableBadgeBackground = ContextCompat.getDrawable(itemView.context, R.drawable.bg_editable_badge)
        private val editBadgeBackground = ContextCompat.getDrawable(itemView.context, R.drawable.bg_edit_badge)

        /**
         * Remembers the row last bound to this holder so the root click handler can report its
         * order.
         */
        lateinit var lastItem: OrderHistoryItem.OrderItem

        fun bind(item: OrderHistoryItem.OrderItem) {
            lastItem = item

            val order = item.order
            val items = state.getItems()
            // indexOf finds the first equal row, so the neighbours checked below are those of that
            // first match.
            val currentIndex = items.indexOf(lastItem)
            val nextItem = items.getOrNull(currentIndex + 1)
            val previousItem = items.getOrNull(currentIndex - 1)
            // Consecutive order cards form one rounded block. For rows [header, A, B, C, header],
            // A has a header before it and an order after it, so it gets the top shape. B sits
            // between orders and gets the center shape. C is followed by a header and gets the
            // bottom shape. An order with no order neighbour on either side gets the single shape.
            val backgroundRes = when {
                nextItem !is OrderHistoryItem.OrderItem && previousItem !is OrderHistoryItem.OrderItem ->
                    R.drawable.product_background_rounded_single
                nextItem is OrderHistoryItem.OrderItem && previousItem is OrderHistoryItem.OrderItem ->
                    R.drawable.product_background_rounded_center
                nextItem !is OrderHistoryItem.OrderItem ->
                    R.drawable.product_background_rounded_bottom
                else ->
                    R.drawable.product_background_rounded_top
            }

            itemView.setBackgroundResource(backgroundRes)

            val date = order.getDeliveryDate()?.toLocalDate2()
            dateView.text = date?.dayOfMonth.toString()
            // Short month names in some locales end with a period, which is removed here, for
            // example "jan." becomes "jan".
            monthView.text = date?.month?.getDisplayName(
                TextStyle.SHORT,
                Locale.getDefault(),
            )?.removeSuffix(".")
            // A local cancellation overrides the status text derived from the server's order
            // status.
            titleView.setText(
                if (item.locallyCancelled) {
                    R.string.order_history_status_cancelled
                } else {
                    OrderStatusMapper.toStatusTextRes(order.orderStatus)
                },
            )
            // Strike-through follows only the order's own cancelled flag, not the local
            // cancellation.
            setStrikeThrough(priceView, order.isCancelled)

            // The badge appears only when editable is exactly true, so null counts as not
            // editable, and never after a local cancellation.
            editableBadgeView.isVisible = order.editable == true && !item.locallyCancelled

            // Reclamation status badge
            reclamationStatusBadgeView.isVisible = item.reclamationStatus != null
            // Visibility is set on every bind because holders are recycled. The style triple
            // supplies the text, the text colour and the background tint.
            item.reclamationStatus?.let { status ->
                val (textRes, textColorRes, bgColorRes) = getReclamationStatusStyle(status)
                reclamationStatusBadgeView.text = itemView.context.getString(textRes)
                reclamationStatusBadgeView.setTextColor(ContextCompat.getColor(itemView.context, textColorRes))
                reclamationStatusBadgeView.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, bgColorRes),
                )
            }

            // The badge is styled even when hidden, so a recycled holder never keeps another row's
            // look.
            if (lastItem.isBeingEdited) {
                editableBadgeView.background = editBadgeBackground
                editableBadgeView.setTextColor(whiteColor)
                editableBadgeView.text = editedText
            } else {
                editableBadgeView.background = editableBadgeBackground
                editableBadgeView.setTextColor(primaryColor)
                editableBadgeView.text = editableText
            }

            // Cancellation takes precedence, so a cancelled order that is also PICKED is shown in
            // red.
            val color = when {
                item.locallyCancelled || order.isCancelled -> redColor
                order.orderStatus == OrderStatus.PICKED -> primaryColor
                else -> blackColor
            }

            titleView.setTextColor(color)
            // If the payable amount is null, formatPrice is skipped and null goes into the price
            // format string.
            priceView.text = itemView.context.getString(R.string.cart_price_sek, order.getPayableAmount()?.formatPrice())
        }
    }

    inner class ReclaimViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The button is looked up and its click listener replaced on every bind.
         */
        fun bindButton() {
            val button = itemView.findViewById<MaterialButton>(R.id.reclamation_btn)
            button.setOnClickListener {
                onReclaimButtonClick(it)
            }
        }

        private fun onReclaimButtonClick(view: View) {
            listener?.onReclaimClicked()
        }
    }

    /**
     * Binding is delegated to SectionHeaderHolder.bindItem, and the header's button click does
     * nothing.
     */
    class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView() = itemView

        override fun onButtonClick() {}

        fun bind(label: LabelSource) {
            bindItem(label)
        }
    }

    /**
     * Used for the loading, empty and error rows, which have no data to bind.
     */
    class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Each cast assumes the row's viewType led createHolder to the matching holder. A mismatch
     * fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)

        when (holder) {
            is OrderViewHolder -> holder.bind(item as OrderHistoryItem.OrderItem)
            is SectionHeaderViewHolder -> holder.bind(item as OrderHistoryItem.DateHeaderItem)
            is StatusViewHolder -> {/* no-op */}
            is ReclaimViewHolder -> holder.bindButton()
            else -> throw kotlin.NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    /**
     * The new list must be stored before updates are dispatched, because dispatching reads the
     * stored list through populateItems.
     */
    fun setItems(items: List<OrderHistoryItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int) = state.getItem(position).viewType

    /**
     * View type numbers: 10 is a section header, 11 an order card, 1 loading, 2 empty, 3 error and
     * 4 the reclaim row. Any other value throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        10 -> SectionHeaderViewHolder(parent.inflateItem(R.layout.item_section_header))
        11 -> OrderViewHolder(parent.inflateItem(R.layout.item_order_history_overview_order))
        1 -> StatusViewHolder(parent.inflateItem(R.layout.item_loading))
        2 -> StatusViewHolder(
            parent.inflateItem(
                R.layout.item_order_history_overview_empty,
            ),
        )
        3 -> StatusViewHolder(parent.inflateItem(R.layout.item_error_generic))
        4 -> ReclaimViewHolder(parent.inflateItem(R.layout.item_order_history_reclaim_item))
        else -> throw kotlin.NotImplementedError("Invalid viewtype $viewType")
    }

    /**
     * Covers all three reclamation states and returns the text, the text colour and the background
     * tint colour resources, in that order.
     */
    private fun getReclamationStatusStyle(status: CancellationRequest) = when (status) {
        CancellationRequest.PENDING ->
            Triple(R.string.order_reclamation_pending, CommonR.color.green_dark, R.color.cream)
        CancellationRequest.APPROVED ->
            Triple(R.string.order_reclamation_approved, CommonR.color.green_dark, R.color.green_secondary)
        CancellationRequest.DENIED ->
            Triple(R.string.order_reclamation_denied, CommonR.color.red, CommonR.color.pink)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ActionListener {
        fun onReclaimClicked()
        fun onOrderClicked(order: OrderInfo)
    }

    companion object {
        /**
         * Inflates an item layout with this ViewGroup as its parent.
         */
        private fun ViewGroup.inflateItem(@LayoutRes layout: Int): View = inflateView(layout)
    }
}
