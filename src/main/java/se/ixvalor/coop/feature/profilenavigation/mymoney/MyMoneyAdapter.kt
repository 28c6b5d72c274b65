/*
 * Drives a list of "my money" rows: debit and credit account summaries, menu entries,
 * transactions, an Entercard history row, and loading and error placeholders. A caller passes a
 * list of MoneyListItem to submitItems. MyMoneyItemsSource keeps that list and hands it to its
 * base class when asked. Each item's type chooses both the holder and the layout in createHolder,
 * and onBindViewHolder casts the item to the subtype that matches the holder. Row and button
 * clicks set up in init go to the optional listener. The holders are inner classes, so they can
 * use the adapter's context.
 */
package se.ixvalor.coop.feature.profilenavigation.mymoney

import accountmenu.AccountSection
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.core.RelativeTimeFormatter
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import se.ixvalor.coop.R
import se.ixvalor.data.financial.EngagementAccount
import kotlin.NotImplementedError
import app.util2.formatPrice
import app.util2.inflateView

class MyMoneyAdapter(
    context: Context,
    state: MyMoneyAdapter.MyMoneyItemsSource? = null
) : StatefulAdapter<MyMoneyAdapter.MyMoneyItemsSource, MyMoneyAdapter.MyMoneyViewHolder>(
    context, state ?: MyMoneyAdapter.MyMoneyItemsSource()
) {

    /**
     * Every callback is made with a safe call, so clicks do nothing while this is null.
     */
    var listener: MyMoneyActionListener? = null

    /**
     * Callbacks raised by the two click handlers in init; onErrorRetry comes only from the button
     * on the account info error row.
     */
    interface MyMoneyActionListener {
        fun openEntercardHistory()
        fun openAccountHistory(account: EngagementAccount)
        fun openAccountInfo(account: EngagementAccount)
        fun openSwishToFensalix()
        fun onErrorRetry()
    }

    init {
        // AccountInfoErrorViewHolder shows this button only for Entercard accounts, so only those
        // error rows can trigger a retry.
        setClickListenerForId(R.id.btn, object : OnItemClickListener<MyMoneyViewHolder> {
            override fun onItemClick(holder: MyMoneyViewHolder) {
                // 12 is the account info error view type
                if (holder.itemViewType == 12) {
                    listener?.onErrorRetry()
                }
            }
        })
        setRootClickListener(object : OnItemClickListener<MyMoneyViewHolder> {
            override fun onItemClick(holder: MyMoneyViewHolder) {
                // Menu rows read lastItem, which bind sets, to pick the action; the Entercard
                // history row always opens that history, and all other rows ignore clicks.
                when (holder) {
                    is MenuViewHolder -> {
                        // Menu items outside these three sections fall to else, so the click does
                        // nothing.
                        when (holder.lastItem.menuItem) {
                            AccountSection.ACCOUNT_HISTORY -> listener?.openAccountHistory(holder.lastItem.account)
                            AccountSection.ACCOUNT_INFO -> listener?.openAccountInfo(holder.lastItem.account)
                            AccountSection.SWISH_TO_FENSALIX -> listener?.openSwishToFensalix()
                            else -> {}
                        }
                    }
                    is EntercardHistoryViewHolder -> listener?.openEntercardHistory()
                    else -> {}
                }
            }
        })
    }

    private fun inflate(group: ViewGroup, @LayoutRes layoutRes: Int): View {
        return group.inflateView(layoutRes)
    }

    /**
     * Each cast holds only if the holder was built from the same item's type, because
     * getItemViewType and createHolder both key on MoneyListItem.type; a type mapped to the wrong
     * holder would fail here with ClassCastException.
     */
    override fun onBindViewHolder(holder: MyMoneyViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is DebitAccountViewHolder -> holder.bind(item as MoneyListItem.DebitAccountInfoItem)
            is CreditAccountViewHolder -> holder.bind(item as MoneyListItem.CreditAccountInfoItem)
            is AccountInfoErrorViewHolder -> holder.bind(item as MoneyListItem.AccountInfoErrorItem)
            is EntercardHistoryViewHolder -> holder.bind(item as MoneyListItem.EntercardAccountHistoryItem)
            is FinancialTransactionViewHolder -> holder.bind(item as MoneyListItem.FinancialTransactionItem)
            is AccountHeaderViewHolder -> holder.bind(item as MoneyListItem.AccountHeaderItem)
            is MenuViewHolder -> holder.bind(item as MoneyListItem.MenuItem)
            is PlaceholderViewHolder -> Unit
            else -> throw NotImplementedError("Unbound viewtype ${item.type}")
        }
    }

    /**
     * Replaces the whole list; items are not merged. The list must be stored before updates are
     * dispatched, because the source reads it only through populateItems.
     */
    fun submitItems(items: List<MoneyListItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    /**
     * The type doubles as the RecyclerView view type, so rows with equal types can reuse each
     * other's holders.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).type
    }

    // View types are the values of MoneyListItem.type
    override fun createHolder(parent: ViewGroup, viewType: Int): MyMoneyViewHolder {
        // Types 1, 2 and 3 share PlaceholderViewHolder and differ only in layout. Onbind skips
        // them. An unknown type throws, so every MoneyListItem.type must appear here.
        return when (viewType) {
            21 -> EntercardHistoryViewHolder(inflate(parent, R.layout.item_my_money_entercard_account_history))
            10 -> DebitAccountViewHolder(inflate(parent, R.layout.item_my_money_debit_account_info))
            11 -> CreditAccountViewHolder(inflate(parent, R.layout.item_my_money_credit_account_info))
            5 -> MenuViewHolder(inflate(parent, R.layout.item_my_money_menu_item))
            4 -> AccountHeaderViewHolder(inflate(parent, R.layout.item_my_money_section_header))
            13 -> FinancialTransactionViewHolder(inflate(parent, R.layout.item_financial_account_history_event))
            1 -> PlaceholderViewHolder(inflate(parent, R.layout.item_loading))
            // This holder's button is the one whose click the init block turns into onErrorRetry.
            12 -> AccountInfoErrorViewHolder(inflate(parent, R.layout.item_my_money_account_info_error))
            3 -> PlaceholderViewHolder(inflate(parent, R.layout.item_error_generic))
            2 -> PlaceholderViewHolder(inflate(parent, R.layout.item_pagination_loading))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    /**
     * Holds the latest submitted list. setItems only stores it; populateItems copies it into the
     * output list the base class supplies.
     */
    class MyMoneyItemsSource : PayloadDiffListAdapter<MoneyListItem>() {
        private var items: List<MoneyListItem> = emptyList()

        fun setItems(items: List<MoneyListItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, output: ArrayList<MoneyListItem>) {
            output.addAll(items)
        }
    }

    /**
     * Common base, so one adapter can serve all the row holders below.
     */
    abstract class MyMoneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Binds nothing; the row shows only what its inflated layout contains.
     */
    class PlaceholderViewHolder(itemView: View) : MyMoneyViewHolder(itemView)

    inner class MenuViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val primaryTitleView: TextView = itemView.findViewById(R.id.primary_title)
        private val secondaryTitleView: TextView = itemView.findViewById(R.id.secondary_title)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)

        lateinit var lastItem: MoneyListItem.MenuItem

        /**
         * Subtitle and icon are set or hidden in both branches because holders are recycled;
         * without the GONE branches, a row with no subtitle would still show the text of a row
         * bound earlier.
         */
        fun bind(item: MoneyListItem.MenuItem) {
            lastItem = item
            primaryTitleView.setText(item.stringRes)

            item.subTitle?.let {
                secondaryTitleView.text = it
                secondaryTitleView.visibility = View.VISIBLE
            } ?: run {
                secondaryTitleView.visibility = View.GONE
            }

            item.iconRes?.let {
                iconView.setImageResource(it)
                iconView.visibility = View.VISIBLE
            } ?: run {
                iconView.visibility = View.GONE
            }
        }
    }

    inner class AccountHeaderViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)

        lateinit var item: MoneyListItem.AccountHeaderItem

        /**
         * getLabel gets the adapter's context, which this inner class can reach.
         */
        fun bind(item: MoneyListItem.AccountHeaderItem) {
            this.item = item
            titleView.text = item.getLabel(context)
        }

    }

    inner class AccountInfoErrorViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val descriptionView: TextView = itemView.findViewById(R.id.description)
        private val actionButton: MaterialButton = itemView.findViewById(R.id.btn)

        /**
         * Entercard accounts get the credit description and a visible retry button; any other
         * account gets the debit description and no button.
         */
        fun bind(item: MoneyListItem.AccountInfoErrorItem) {
            if (!item.account.isEntercardAccount()) {
                descriptionView.text = itemView.context.getString(R.string.my_money_account_info_empty_debit_description)
                actionButton.visibility = View.GONE
            } else {
                descriptionView.text = itemView.context.getString(R.string.my_money_account_info_empty_credit_description)
                actionButton.visibility = View.VISIBLE
            }
        }
    }

    inner class DebitAccountViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val availableView: TextView = itemView.findViewById(R.id.available)
        private val currentBalanceView: TextView = itemView.findViewById(R.id.current_balance)
        private val purchaseLimitView: TextView = itemView.findViewById(R.id.purchase_limit)

        lateinit var item: MoneyListItem.DebitAccountInfoItem

        /**
         * A missing otb or balance shows "- kr". A credit limit of 0.0 shows "-", and a missing
         * one shows "Okänd köpgräns". If there are no engagement details at all, every field falls
         * back to a dash.
         */
        fun bind(item: MoneyListItem.DebitAccountInfoItem) {
            this.item = item
            item.account.engagementDetails?.also {
                availableView.text = "${it.otb?.let { otb -> (otb.toDouble()).formatPrice() } ?: "-"} kr"
                currentBalanceView.text = "${it.balance?.let { balance -> (balance).formatPrice() } ?: "-"} kr"
                purchaseLimitView.text =
                    it.creditLimit?.let { limit ->
                        if (limit == 0.0) {
                            "-"
                        } else {
                            "${(limit.toDouble()).formatPrice()} kr"
                        }
                    } ?: "Okänd köpgräns"
            } ?: run {
                availableView.text = "- kr"
                currentBalanceView.text = "- kr"
                purchaseLimitView.text = "-"
            }
        }
    }

    inner class CreditAccountViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.credit_used_progress_bar)
        private val availableAmountView: TextView = itemView.findViewById(R.id.credit_available_amount)
        private val usedAmountView: TextView = itemView.findViewById(R.id.credit_used_amount)
        private val limitAmountView: TextView = itemView.findViewById(R.id.credit_limit_amount)

        lateinit var item: MoneyListItem.CreditAccountInfoItem

        /**
         * Entercard accounts use one path. Other accounts are split by the sign of the balance.
         * With no engagement details, every amount shows "- kr" and the bar is 0.
         */
        fun bind(item: MoneyListItem.CreditAccountInfoItem) {
            this.item = item
            item.account.engagementDetails?.also { details ->

                if (item.account.isEntercardAccount()) {
                    val creditLimit = details.creditLimit ?: null

                    val creditBalance = details.balance ?: null

                    // This also reads balance, so the used amount is shown as the absolute
                    // balance.
                    val creditAvailable = details.balance ?: null

                    availableAmountView.text = details.otb?.let {
                        "${(it.toDouble()).formatPrice()} kr"
                    } ?: "- kr"

                    usedAmountView.text = creditAvailable?.let { balance ->
                        "${(kotlin.math.abs(balance)).formatPrice()} kr"
                    } ?: "- kr"
                    limitAmountView.text = creditLimit?.let {
                        "${(it.toDouble()).formatPrice()} kr"

                    } ?: "- kr"
                    // Usage is abs(balance) / (limit + 1), clamped to 0..1 and rounded up to a
                    // whole percent. For example, balance -2500 and limit 10000 give 2500 / 10001
                    // ≈ 0.24997, which becomes progress 25. Balance -12000 gives ≈ 1.2, clamped to
                    // 1.0, which becomes 100.
                    if (creditBalance != null && creditLimit != null) {
                        val creditSpent =
                            kotlin.math.abs(creditBalance) / (creditLimit.toDouble() + 1)
                        val percentage = if (creditSpent > 1.0) {
                            1.0
                        } else if (creditSpent < 0.0) {
                            0.0
                        } else {
                            creditSpent
                        }
                        progressBar.progress = ceil(percentage * 100).toInt()
                    } else {
                        // A missing balance or limit resets the bar and replaces the limit text
                        // with the unknown-limit label.
                        progressBar.progress = 0
                        limitAmountView.text = "Okänd kreditgräns"
                    }
                } else {
                    // Outside Entercard, a negative balance counts as used credit, a balance of
                    // zero or more counts as nothing used, and a null balance leaves every field
                    // as a dash.
                    val balance = details.balance
                    val creditLimit = details.creditLimit
                    if (balance != null && balance < 0) {
                        availableAmountView.text = details.otb?.let {
                            "${(it.toDouble()).formatPrice()} kr"
                        } ?: "- kr"
                        usedAmountView.text = details.balance?.let {
                            "${(abs(it)).formatPrice()} kr"
                        } ?: "- kr"
                        limitAmountView.text = details.creditLimit?.let {
                            "${(it.toDouble()).formatPrice()} kr"
                        } ?: "Okänd kreditgräns"
                        // Same usage formula and clamp as the Entercard branch, applied to the
                        // negative balance.
                        if (creditLimit != null) {
                            val creditSpent =
                                kotlin.math.abs(balance) / (creditLimit.toDouble() + 1)
                            val percentage = if (creditSpent > 1.0) {
                                1.0
                            } else if (creditSpent < 0.0) {
                                0.0
                            } else {
                                creditSpent
                            }
                            progressBar.progress = ceil(percentage * 100).toInt()
                        } else {
                            progressBar.progress = 0
                            limitAmountView.text = "Okänd kreditgräns"
                        }
                    } else if (balance != null && balance >= 0) {
                        availableAmountView.text = details.otb?.let {
                            "${(it.toDouble()).formatPrice()} kr"
                        } ?: "- kr"
                        usedAmountView.text = "${(0.0).formatPrice()} kr"
                        limitAmountView.text = details.creditLimit?.let {
                            "${(it.toDouble()).formatPrice()} kr"
                        } ?: "Okänd kreditgräns"
                        progressBar.progress = 0
                    } else {
                        usedAmountView.text = "- kr"
                        availableAmountView.text = "- kr"
                        limitAmountView.text = "- kr"
                        progressBar.progress = 0
                    }
                }
            } ?: run {
                usedAmountView.text = "- kr"
                availableAmountView.text = "- kr"
                limitAmountView.text = "- kr"
                progressBar.progress = 0
            }
        }
    }

    inner class FinancialTransactionViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {
        private val dayView: TextView = itemView.findViewById(R.id.day)
        private val monthView: TextView = itemView.findViewById(R.id.month)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val daysAgoView: TextView = itemView.findViewById(R.id.days_ago)
        private val valueView: TextView = itemView.findViewById(R.id.value)

        /**
         * Day and month come from the transaction date. The month is a short name in the device
         * locale with any trailing period removed, so an abbreviation that ends in "." shows
         * without it.
         */
        fun bind(item: MoneyListItem.FinancialTransactionItem) {
            val dateTime = item.transaction.date
            val date = dateTime?.toLocalDate()
            dayView.text = date?.dayOfMonth.toString()
            monthView.text = date?.month?.getDisplayName(TextStyle.SHORT, Locale.getDefault())?.removeSuffix(".")
            nameView.text = item.transaction.text

            // The relative date is measured against the current time on each bind. A null date
            // hides that view, so a recycled row does not keep old text.
            dateTime?.let {
                daysAgoView.text = RelativeTimeFormatter.formatRelativeDate(LocalDateTime.now(), it)
                daysAgoView.visibility = View.VISIBLE
            } ?: run {
                daysAgoView.visibility = View.GONE
            }

            // The amount's string form has its decimal point replaced with a comma, so 12.5
            // becomes "12,5" before it goes into the price string.
            valueView.text = itemView.context.getString(
                R.string.profile_my_money_transaction_event_price, item.transaction.amount.toString().replace(".", ",")
            )
        }
    }

    inner class EntercardHistoryViewHolder(itemView: View) : MyMoneyViewHolder(itemView) {

        lateinit var item: MoneyListItem.EntercardAccountHistoryItem

        /**
         * Only keeps the item; the row's content comes from its layout, and its click is handled
         * by the root listener.
         */
        fun bind(item: MoneyListItem.EntercardAccountHistoryItem) {
            this.item = item
        }
    }
}
