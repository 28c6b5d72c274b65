/*
 * Shows an engagement account's transaction history in a RecyclerView, backed by a stateful
 * adapter whose ItemsState holds the current TransactionItem list. Callers pass a whole list to
 * updateItems, which stores it and asks the state to dispatch updates to the adapter. Each item's
 * viewType picks the layout and holder in createHolder. onBindViewHolder then fills header and
 * event holders, while loading, pagination, empty and error rows only show their static layout.
 */
package se.ixvalor.coop.feature.profilenavigation.engagementhistory

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.RelativeTimeFormatter
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import se.ixvalor.coop.R
import kotlin.NotImplementedError
import app.util2.inflateView

/**
 * A state passed in is reused as is; without one, a fresh empty ItemsState is created.
 */
class EngagementHistoryAdapter(
    context: Context,
    state: EngagementHistoryAdapter.ItemsState? = null,
) : StatefulAdapter<EngagementHistoryAdapter.ItemsState, EngagementHistoryAdapter.BaseViewHolder>(
    context,
    state ?: ItemsState()
) {

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class SimpleViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Declared inner so that bind can reach the adapter's context when it resolves the header
     * label.
     */
    inner class AccountHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        lateinit var item: TransactionItem.AccountHeaderItem

        fun bind(item: TransactionItem.AccountHeaderItem) {
            this.item = item
            titleView.text = item.getLabel(context)
        }
    }

    class EventViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val dayView: TextView = itemView.findViewById(R.id.day)
        private val monthView: TextView = itemView.findViewById(R.id.month)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val daysAgoView: TextView = itemView.findViewById(R.id.days_ago)
        private val valueView: TextView = itemView.findViewById(R.id.value)

        fun bind(model: TransactionItem.TransactionEvent) {
            // The date may be null: the day and month views then get null text and the
            // relative-age view is hidden.
            val date = model.transaction.date
            val day = date?.dayOfMonth?.toString()
            dayView.text = day
            val month = date?.month
            // The short month name in the device locale, with a trailing dot removed. For example,
            // an abbreviation "okt." is shown as "okt".
            monthView.text = month
                ?.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                ?.removeSuffix(".")
            nameView.text = model.transaction.text

            if (date != null) {
                daysAgoView.text = RelativeTimeFormatter.formatRelativeDate(LocalDateTime.now(), date)
                daysAgoView.isVisible = true
            } else {
                daysAgoView.isGone = true
            }

            // The decimal point in the amount's text is swapped for a comma by plain string
            // replacement, so 12.5 becomes "12,5", and the result is placed into the price format
            // string.
            valueView.text = itemView.context.getString(
                R.string.profile_my_money_transaction_event_price,
                model.transaction.amount.toString().replace(".", ",")
            )
        }
    }

    /**
     * Keeps only the latest list. populateItems appends it unchanged to the output list that the
     * base class supplies.
     */
    class ItemsState : PayloadDiffListAdapter<TransactionItem>() {
        private var items: List<TransactionItem> = emptyList()

        fun setItems(items: List<TransactionItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, output: ArrayList<TransactionItem>) {
            output += items
        }
    }

    /**
     * The new list must be stored before dispatching, otherwise the update would be built from the
     * previous items.
     */
    fun updateItems(items: List<TransactionItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    private fun inflateItemView(parent: ViewGroup, @LayoutRes resId: Int) = parent.inflateView(resId, false)

    /**
     * The type comes straight from the item, so every TransactionItem viewType must have a branch
     * in createHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TransactionItem.LoadingItem.viewType -> {
                SimpleViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_loading
                    )
                )
            }
            TransactionItem.PaginationLoadingItem.viewType -> {
                SimpleViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_pagination_loading
                    )
                )
            }
            TransactionItem.EmptyItem.viewType -> {
                SimpleViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_financial_account_history_empty
                    )
                )
            }
            TransactionItem.ErrorItem.viewType -> {
                SimpleViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_error_generic
                    )
                )
            }
            // 10 and 11 match the header and transaction event view types declared in
            // TransactionItem. Any type without a branch throws NotImplementedError.
            10 -> {
                AccountHeaderViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_my_money_section_header
                    )
                )
            }
            11 -> {
                EventViewHolder(
                    inflateItemView(
                        parent,
                        R.layout.item_financial_account_history_event
                    )
                )
            }
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // The casts rely on createHolder pairing each holder with exactly one item view type.
        // Simple holders need no binding.
        when (holder) {
            is SimpleViewHolder -> Unit
            is EventViewHolder -> holder.bind(item as TransactionItem.TransactionEvent)
            is AccountHeaderViewHolder -> holder.bind(item as TransactionItem.AccountHeaderItem)
            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }
}
