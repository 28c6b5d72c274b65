/*
 * Renders a points detail screen as one RecyclerView list of PointsListItem rows: a level graph
 * and footer, transaction rows with expandable details, due dates, warnings, a month picker, tabs
 * and static banners. setItems hands the list to ItemsState, which returns it through
 * populateItems when dispatchUpdates runs. getItemViewType then reads each item's own viewType,
 * createHolder turns that number into a holder and layout, and onBindViewHolder casts the item to
 * the type that holder expects. Holders are inner classes so they can reach the shared Listener,
 * the adapter state and the context. Taps reach the Listener either through the id-based bindings
 * set up in init or through click handlers the holders install themselves.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.SpanStyler
import app.ixradex.capitalizeFirst
import app.ixradex.capitalizeRange
import app.ixradex.formatNumber
import app.util2.hide
import app.util2.inflateView
import app.util2.show
import com.google.android.material.tabs.TabLayout
import logging.Logger
import loyalty.LoyaltyMatrix
import loyalty.MatrixLevelV1
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.DueDateInAMonthItem
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.DueDateItem
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.MonthPicker
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointExpirationWarning
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointGraph
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.RalveVioTabLayout
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointTransaction
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointTransactionInfo
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointTransactionNewMatrixLevel
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointsFooter
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.PointsItemError
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.SectionHeader
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.ShowMore
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * A null state falls back to a new empty ItemsState, so the adapter always has a state to read
 * from before the first setItems call.
 */
class MyPointsDetailAdapter(
    context: Context,
    private val listener: Listener,
    state: ItemsState? = null
) : StatefulAdapter<MyPointsDetailAdapter.ItemsState, MyPointsDetailAdapter.BaseViewHolder>(context, state ?: ItemsState()) {

    /**
     * Each binding ties a view id inside an item layout to one Listener callback. The banners and
     * the month-picker arrows carry no item data, so the holder argument is never read.
     */
    init {
        setClickListenerForId(R.id.cl_point_shop_banner, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                listener.onRalveVioClicked()
            }
        })

        setClickListenerForId(R.id.cl_collect_point_banner, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                listener.onCollectPointsClicked()
            }
        })

        // The next and previous arrows live in the month picker layout. MonthPickerViewHolder only
        // toggles their visibility, and these bindings handle the taps.
        setClickListenerForId(R.id.next, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                listener.onNextMonthClicked()
            }
        })
        setClickListenerForId(R.id.previous, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                listener.onPreviousMonthClicked()
            }
        })
    }

    /**
     * Callbacks the hosting screen implements. The adapter never changes its own list in response;
     * any change has to come back through setItems.
     */
    interface Listener {
        fun onRalveVioClicked()
        fun onCollectPointsClicked()
        /**
         * isExpanded is the state the row is asking for, the opposite of its current state, not
         * the state it has now.
         */
        fun onTransactionClicked(transaction: RalveVioTransactionData, isExpanded: Boolean)
        fun onTabChanged()
        fun onMonthSelected()
        fun onNextMonthClicked()
        fun onPreviousMonthClicked()
        /**
         * startMonth is the date carried by the ShowMore item that was tapped.
         */
        fun onShowMoreClicked(startMonth: LocalDate)
    }

    /**
     * Holds the last list given to setItems and hands it to the diffing base class. The stored
     * list is only copied out when populateItems is called, so setItems alone changes nothing on
     * screen.
     */
    class ItemsState : PayloadDiffListAdapter<PointsListItem>() {
        private var pointItems: List<PointsListItem> = emptyList()

        fun setItems(i: List<PointsListItem>) {
            pointItems = i
        }

        /**
         * The output list is appended to, not cleared here, so the items arrive in exactly the
         * order setItems received them.
         */
        override fun populateItems(context: Context, output: ArrayList<PointsListItem>) {
            output.addAll(pointItems)
        }
    }

    /**
     * Common supertype that lets createHolder return, and onBindViewHolder dispatch over, every
     * row kind of this list.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Draws up to six loyalty levels as six progress bars with a label above each bar, a pin used
     * only for the current level, and five amount labels between them.
     */
    inner class PointGraphViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val progressBar1: ProgressBar = itemView.findViewById(R.id.progress1)
        private val progressBar2: ProgressBar = itemView.findViewById(R.id.progress2)
        private val progressBar3: ProgressBar = itemView.findViewById(R.id.progress3)
        private val progressBar4: ProgressBar = itemView.findViewById(R.id.progress4)
        private val progressBar5: ProgressBar = itemView.findViewById(R.id.progress5)
        private val progressBar6: ProgressBar = itemView.findViewById(R.id.progress6)

        private val progressAmount1: TextView = itemView.findViewById(R.id.progress_amount_1)
        private val progressAmount2: TextView = itemView.findViewById(R.id.progress_amount_2)
        private val progressAmount3: TextView = itemView.findViewById(R.id.progress_amount_3)
        private val progressAmount4: TextView = itemView.findViewById(R.id.progress_amount_4)
        private val progressAmount5: TextView = itemView.findViewById(R.id.progress_amount_5)

        private val progressLabel1: TextView = itemView.findViewById(R.id.progress_label1)
        private val progressLabel2: TextView = itemView.findViewById(R.id.progress_label2)
        private val progressLabel3: TextView = itemView.findViewById(R.id.progress_label3)
        private val progressLabel4: TextView = itemView.findViewById(R.id.progress_label4)
        private val progressLabel5: TextView = itemView.findViewById(R.id.progress_label5)
        private val progressLabel6: TextView = itemView.findViewById(R.id.progress_label6)

        private val progressPin1: TextView = itemView.findViewById(R.id.progress_pin1)
        private val progressPin2: TextView = itemView.findViewById(R.id.progress_pin2)
        private val progressPin3: TextView = itemView.findViewById(R.id.progress_pin3)
        private val progressPin4: TextView = itemView.findViewById(R.id.progress_pin4)
        private val progressPin5: TextView = itemView.findViewById(R.id.progress_pin5)
        private val progressPin6: TextView = itemView.findViewById(R.id.progress_pin6)

        /**
         * Holders are recycled, so every bar, label and pin is first put back to its default.
         * setGraphProgress can return early for a missing or incomplete level and would otherwise
         * leave a previous item's state visible.
         */
        fun bind(item: PointGraph) {
            progressBar1.progress = 0
            progressBar2.progress = 0
            progressBar3.progress = 0
            progressBar4.progress = 0
            progressBar5.progress = 0
            progressBar6.progress = 0

            progressLabel1.visibility = View.VISIBLE
            progressLabel2.visibility = View.VISIBLE
            progressLabel3.visibility = View.VISIBLE
            progressLabel4.visibility = View.VISIBLE
            progressLabel5.visibility = View.VISIBLE
            progressLabel6.visibility = View.VISIBLE

            progressPin1.visibility = View.GONE
            progressPin2.visibility = View.GONE
            progressPin3.visibility = View.GONE
            progressPin4.visibility = View.GONE
            progressPin5.visibility = View.GONE
            progressPin6.visibility = View.GONE

            // Indices 1 to 5 are passed here, so the five amount labels show the fromAmount of
            // levels[1] through levels[5]. levels[0] gets no amount label.
            setGraphAmount(item, this, 1, progressAmount1)
            setGraphAmount(item, this, 2, progressAmount2)
            setGraphAmount(item, this, 3, progressAmount3)
            setGraphAmount(item, this, 4, progressAmount4)
            setGraphAmount(item, this, 5, progressAmount5)

            // Indices 0 to 5 match the six bars. A matrix with fewer levels leaves the extra bars
            // at their reset state.
            setGraphProgress(item, this, 0, progressBar1, progressLabel1, progressPin1)
            setGraphProgress(item, this, 1, progressBar2, progressLabel2, progressPin2)
            setGraphProgress(item, this, 2, progressBar3, progressLabel3, progressPin3)
            setGraphProgress(item, this, 3, progressBar4, progressLabel4, progressPin4)
            setGraphProgress(item, this, 4, progressBar5, progressLabel5, progressPin5)
            setGraphProgress(item, this, 5, progressBar6, progressLabel6, progressPin6)

            // The first bar never shows less than 20 percent. For example, a current first level
            // at 5 percent is drawn at 20, while a completed first level stays at 100.
            progressBar1.progress = max(progressBar1.progress, 20)
        }

        /**
         * Chooses one of three looks per level. A completed level gets a full bar and its factor
         * label, and the current level gets a partial bar with the pin instead of the label. Any
         * other level keeps an empty bar with its factor label.
         */
        private fun setGraphProgress(
            item: PointGraph,
            holder: PointGraphViewHolder,
            index: Int,
            progressBar: ProgressBar,
            progressText: TextView,
            pinText: TextView
        ) {
            // A matrix shorter than index + 1 leaves this bar exactly as bind reset it.
            val level = item.pointLevel.levels.getOrNull(index) ?: return

            // completed and current are nullable, so only an explicit true counts. A null flag
            // falls through to the plain label branch.
            if (level.completed == true) {
                progressBar.progress = 100
                progressText.text = formatPoints(holder, R.string.point_top_graph, level.factorPoints)
            } else if (level.current == true) {
                // The current level is filled by the part of its range that is already collected
                val fromAmount = level.fromAmount?.toInt()
                val toAmount = level.toAmount?.toInt()
                // The remaining amount is rounded up before subtracting, so a fraction still to go
                // never counts as collected.
                val amountToNextLevel = level.amountToNextLevel?.let { ceil(it).toInt() }

                // If any bound is missing, the bar stays at 0 and the regular label stays visible.
                if (fromAmount == null || toAmount == null || amountToNextLevel == null) {
                    return
                }

                val diff = toAmount - fromAmount
                val collectedPoints = diff - amountToNextLevel

                // A level whose fromAmount and toAmount truncate to the same whole number returns
                // here, before the division below.
                if (diff == 0) {
                    return
                }
                // Example: fromAmount 1000, toAmount 3000 and amountToNextLevel 499.2 (rounded up
                // to 500) give diff 2000 and collected 1500, so progress is 75. If
                // amountToNextLevel is larger than diff, the result is negative and ProgressBar
                // clamps it to its minimum.
                progressBar.progress = ((collectedPoints / diff.toDouble()) * 100).toInt()
                progressText.visibility = View.GONE
                pinText.visibility = View.VISIBLE
                pinText.text = formatPoints(holder, R.string.point_pin_graph_text, level.factorPoints)
            } else {
                progressText.text = formatPoints(holder, R.string.point_top_graph, level.factorPoints)
            }
        }

        /**
         * Writes "-" when the level or its fromAmount is missing. Otherwise it drops a zero
         * fraction, so 1500.0 is shown as 1500 while 1500.5 keeps its decimals, inside the
         * point_amount_graph string.
         */
        private fun setGraphAmount(item: PointGraph,
                                   holder: PointGraphViewHolder,
                                   index: Int,
                                   progressAmount: TextView) {
            if (item.pointLevel.levels.size <= index) {
                progressAmount.text = "-"
                return
            }
            val fromAmount = item.pointLevel.levels[index].fromAmount?.let {
                if (it - it.toInt() == 0.0) {
                    holder.itemView.context.getString(R.string.point_amount_graph, it.toInt().toString())
                } else {
                    holder.itemView.context.getString(R.string.point_amount_graph, it.toString())
                }
            } ?: "-"
            progressAmount.text = fromAmount
        }

        /**
         * Same whole-number rule as setGraphAmount, but with any string resource and with "--" for
         * a null point value.
         */
        private fun formatPoints(holder: PointGraphViewHolder, resId: Int, point: Double?): String {
            return point?.let {
                if (point - point.toInt() == 0.0) {
                    holder.itemView.context.getString(resId, point.toInt().toString())
                } else {
                    holder.itemView.context.getString(resId, point.toString())
                }
            } ?: "--"
        }
    }

    /**
     * The header row delegates binding to SectionHeaderHolder.bindItem, which onBindViewHolder
     * calls with the SectionHeader item.
     */
    inner class SectionHeaderViewHolder(itemView: View) :
        BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The section headers of this list have no button.
        override fun onButtonClick() {}
    }

    companion object {
        private fun inflateItem(group: ViewGroup, layoutId: Int): View = group.inflateView(layoutId)
    }

    /**
     * One transaction row showing the date, store, description, signed points and a chevron whose
     * direction reflects the expanded flag.
     */
    inner class PointTransactionViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        private val dateText: TextView = itemView.findViewById(R.id.date)
        private val monthText: TextView = itemView.findViewById(R.id.month)
        private val titleText: TextView = itemView.findViewById(R.id.title)
        private val subtitleText: TextView = itemView.findViewById(R.id.subtitle)
        private val pointsText: TextView = itemView.findViewById(R.id.points)
        private val chevronImage: ImageView = itemView.findViewById(R.id.chevron)
        /**
         * Set on every bind. The row click reads it, so a click can only be handled after bind has
         * run at least once.
         */
        lateinit var lastItem: PointTransaction

        init {
            // The listener is attached once per holder and reads lastItem at click time. A
            // recycled holder therefore reports the item it is currently showing.
            itemView.setOnClickListener { onRowClicked(it) }
        }

        private fun onRowClicked(view: View) {
            listener.onTransactionClicked(lastItem.transaction, !lastItem.expanded)
        }

        /**
         * The background drawable comes from the item, so the row's rounded or flat shape is
         * decided when the list is built, not here.
         */
        fun bind(item: PointTransaction) {
            lastItem = item
            itemView.setBackgroundResource(item.background)
            bindTransaction(item.transaction, item.expanded)
        }

        private fun bindTransaction(
            transaction: RalveVioTransactionData,
            isExpanded: Boolean?,
        ) = with(transaction) {
            // Date and month fall back to "-" when there is no timestamp. The month is the
            // locale's short name with a trailing dot removed, for locales whose abbreviations end
            // in one.
            dateText.text = "-"
            monthText.text = "-"
            timestamp?.let {
                dateText.text = it.dayOfMonth.toString()
                monthText.text = it.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())?.removeSuffix(".")
            }
            titleText.text = storeName
            subtitleText.text = description

            // toInt truncates, so -12.7 shows as -12. Negative values turn red, while zero and
            // positive values turn green.
            val points = totalEarnedPoint?.toInt()
            if (points != null) {
                if (points < 0) {
                    pointsText.setTextColor(ContextCompat.getColor(context, CommonR.color.red))
                } else {
                    pointsText.setTextColor(ContextCompat.getColor(context, CommonR.color.green))
                }
                pointsText.show()
                pointsText.text = itemView.context.getString(R.string.profile_point_balance, points.formatNumber())
            } else {
                pointsText.hide()
            }

            // A null expanded flag means the row cannot expand, so the chevron is hidden.
            // Otherwise it is turned to -90 degrees when expanded and 90 degrees when collapsed.
            if (isExpanded != null) {
                chevronImage.rotation = if (isExpanded) -90f else 90f
                chevronImage.visibility = View.VISIBLE
            } else {
                chevronImage.visibility = View.GONE
            }
        }
    }

    /**
     * A timeline row announcing a newly reached matrix level, with the same date and month
     * fallback as transaction rows.
     */
    inner class NewMatrixLevelViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val dateText: TextView = itemView.findViewById(R.id.date)
        private val monthText: TextView = itemView.findViewById(R.id.month)
        private val subtitleText: TextView = itemView.findViewById(R.id.subtitle)
        lateinit var lastItem: PointTransactionNewMatrixLevel

        fun bind(item: PointTransactionNewMatrixLevel) {
            lastItem = item
            dateText.text = "-"
            monthText.text = "-"
            item.timestamp?.let {
                dateText.text = it.dayOfMonth.toString()
                monthText.text = it.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())?.removeSuffix(".")
            }
            // The level name is lowercased before it is inserted into the sentence.
            // DecimalFormat("0.#") keeps at most one decimal in the default locale's format, so
            // 2.0 becomes "2" and 1.5 becomes "1.5".
            subtitleText.text = itemView.context.getString(
                R.string.my_points_detail_new_matrix_level_reached,
                item.level.lowercase(), DecimalFormat("0.#").format(item.point))
        }
    }

    /**
     * The expanded detail block under a transaction. It shows the activity and customer name, a
     * purchase or redemption note, and one inflated row per loyalty reward.
     */
    inner class PointTransactionInfoViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        lateinit var lastItem: PointTransactionInfo
        private val infoText1: TextView = itemView.findViewById(R.id.info_text_1)
        private val infoText2: TextView = itemView.findViewById(R.id.info_text_2)
        private val infoLayout: ViewGroup = itemView.findViewById(R.id.info_texts_layout_3)

        /**
         * The block is rounded only at the bottom unless the next list item is another transaction
         * or info row. In that case it uses the center shape so the group reads as one card.
         */
        private fun setBackground(view: View, items: List<PointsListItem>, i: Int) {
            val nextItem = items.getOrNull(i + 1)
            val backgroundId = when {
                isPointItem(nextItem) -> R.drawable.product_background_rounded_center
                else -> R.drawable.product_background_rounded_bottom
            }
            view.setBackgroundResource(backgroundId)
        }

        fun bind(item: PointTransactionInfo) {
            lastItem = item
            // The position is found by equality in the adapter's current items rather than from
            // the bind position. If the item is not found, indexOf gives -1 and the check looks at
            // the first item.
            val items = state.getItems()
            val i = items.indexOf(lastItem)
            setBackground(itemView, items, i)

            val activity = item.transaction.activity
            val customerFirstName = item.transaction.customerFirstName
            val customerLastName = item.transaction.customerLastName
            val descriptionText =
                context.getString(R.string.points_transaction_activity,
                    activity,
                    customerFirstName,
                    customerLastName)
            infoText1.text = descriptionText

            // The purchase amount is printed through Double.toString, so 150 becomes "150.0".
            val loyaltyPurchaseAmount = item.transaction.loyaltyPurchaseAmount
            loyaltyPurchaseAmount?.let {
                val purchaseAmountText = it.toDouble().toString()
                val infoText2String = context.getString(R.string.points_transaction_purchase_amount,
                    purchaseAmountText)
                infoText2.text = infoText2String
            }
            // When redemption details exist they replace the purchase-amount text. A partner
            // product takes priority, and a null redeemedOrExpired leaves the text as it was.
            item.transaction.redemptionTransactionDetail?.let { detail ->
                if (detail.isPartner == true) {
                    infoText2.text = context.getString(R.string.points_partner_product)
                } else {
                    detail.redeemedOrExpired?.let {
                        if (it) {
                            infoText2.text = context.getString(R.string.points_used)
                        } else {
                            infoText2.text = context.getString(R.string.points_loaded_on_card)
                        }
                    }
                }
            }
            // Reward rows are rebuilt from scratch on every bind. removeAllViews must come first,
            // or a recycled holder would keep the rows of earlier transactions. An empty reward
            // list hides the container.
            val loyaltyRewards = item.transaction.loyaltyRewards
            if (loyaltyRewards != null) {
                infoLayout.removeAllViews()
                infoLayout.visibility = if (loyaltyRewards.isNotEmpty())
                    View.VISIBLE else View.GONE
                loyaltyRewards.forEach {
                    val infoView = inflater.inflate(R.layout.item_points_transaction_description, null)
                    val pointsDescription = infoView.findViewById<TextView>(R.id.points_description)
                    val pointsCount = infoView.findViewById<TextView>(R.id.points_count)
                    // A missing matrix level counts as factor 0.0. Any positive factor shows the
                    // purchase amount together with the factor, while zero or a negative factor
                    // falls back to the reward type description.
                    val matrixLevelFactor = it.matrixLevel?.factorAll ?: 0.0
                    if (matrixLevelFactor > 0) {
                        val description = itemView.context.getString(R.string.points_transaction_point_per_kr_description)
                        val formattedDescription = String.format(description, it.purchaseAmount.toString(), it.matrixLevel?.factorAll)
                        pointsDescription.text = formattedDescription.capitalizeRange()
                    } else {
                        pointsDescription.text = it.rewardTypeDescription?.capitalizeRange()
                    }
                    // A missing pointsEarned leaves the count empty rather than showing a
                    // placeholder.
                    val pointEarned = it.pointsEarned?.toString()
                    if (pointEarned != null)
                        pointsCount.text = itemView.context.getString(R.string.profile_point_balance, pointEarned)
                    else
                        pointsCount.text = ""
                    infoLayout.addView(infoView)
                }
            } else {
                infoLayout.removeAllViews()
                infoLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Two fixed tabs. The first one maps to onMonthSelected and the second to onTabChanged.
     */
    inner class RalveVioTabLayoutViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        private val tabLayout = itemView.findViewById<TabLayout>(R.id.tabs)
        /**
         * Both tabs are read once, when the holder is built, so the layout must already contain at
         * least two tabs at inflation time.
         */
        private var firstTab = tabLayout.getTabAt(0)
        private var secondTab = tabLayout.getTabAt(1)

        init {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab.setTabBold(true)
                    // Tabs are matched by their text, not by position. Two tabs with the same text
                    // would both be treated as the first one.
                    if (tab?.text == firstTab?.text) {
                        listener.onMonthSelected()
                    } else if (tab?.text == secondTab?.text) {
                        listener.onTabChanged()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab.setTabBold(false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        /**
         * Reads child 1 of the tab's view as its title TextView. If that child is missing or is
         * not a TextView, nothing changes.
         */
        private fun TabLayout.Tab?.setTabBold(isBold: Boolean) {
            (this?.view?.getChildAt(1) as? TextView)?.run {
                if (isBold)
                    setTypeface(null, Typeface.BOLD)
                else
                    setTypeface(null, Typeface.NORMAL)
            }
        }

        /**
         * selectTab calls the registered listener when the selection actually changes, so binding
         * can itself fire onMonthSelected or onTabChanged. Reselecting the current tab only
         * reaches onTabReselected, which does nothing, so the bold state is set explicitly on both
         * tabs afterwards.
         */
        fun bind(item: RalveVioTabLayout) {
            if (item.isHistorySelected) {
                tabLayout.selectTab(firstTab)
            } else {
                tabLayout.selectTab(secondTab)
            }
            tabLayout.getTabAt(0).setTabBold(item.isHistorySelected)
            tabLayout.getTabAt(1).setTabBold(!item.isHistorySelected)
        }
    }

    inner class MonthPickerViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        private val monthText = itemView.findViewById<TextView>(R.id.month)
        private val yearOfText = itemView.findViewById<TextView>(R.id.year)
        private val nextButton = itemView.findViewById<View>(R.id.next)
        private val previousButton = itemView.findViewById<View>(R.id.previous)
        /**
         * "MMMM" gives the full month name in the default locale. Some locales write it in
         * lowercase, so capitalizeFirst is applied when binding.
         */
        private val formatter = DateTimeFormatter.ofPattern("MMMM")

        fun bind(item: MonthPicker) {
            monthText.text = item.date.format(formatter).capitalizeFirst()
            yearOfText.text = item.date.year.toString()
            // A disabled arrow is hidden rather than greyed out. Its taps are handled by the id
            // bindings in init.
            nextButton.visibility = if (item.nextMonthEnabled) View.VISIBLE else View.GONE
            previousButton.visibility = if (item.previousMonthEnabled) View.VISIBLE else View.GONE
        }
    }

    inner class ErrorViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        private val errorText = itemView.findViewById<TextView>(R.id.error_message)

        /**
         * message is a string resource id and is resolved with the holder's context.
         */
        fun bind(item: PointsItemError) {
            errorText.text = itemView.context.getString(item.message)
        }
    }

    inner class ExpirationWarningViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val warningText: TextView = itemView.findViewById(R.id.tv_warning)
        private val warningLayout: LinearLayout = itemView.findViewById(R.id.ll_warning)

        /**
         * With no date, the text is cleared and the whole warning is hidden. Otherwise the points
         * are truncated to a whole number and the date reads as day plus short month name, for
         * example "5" and "mars" giving "5 mars".
         */
        fun bind(item: PointExpirationWarning) {
            if (item.date != null) {
                warningLayout.show()
                val date = item.date.dayOfMonth.toString() + " " +
                        item.date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                val points = item.points.toInt().toString()
                warningText.text = itemView.context.getString(R.string.profile_point_warning, points, date)
            } else {
                warningText.text = ""
                warningLayout.hide()
            }
        }
    }

    /**
     * Shows one expiry date as yyyy-MM-dd together with the points expiring on it.
     */
    inner class DueDateViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val expirationDateText: TextView = itemView.findViewById(R.id.expiration_date)
        private val pointsText: TextView = itemView.findViewById(R.id.number_of_points_expiring)

        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        fun bind(item: DueDateItem) {
            expirationDateText.text = dateFormatter.format(item.dateUntilExpiration)
            val numberOfPointsExpiring = item.numberOfPointsExpiring.toString()
            // The Double's string form keeps ".0" for whole numbers, so 12.0 stays "12.0". Any
            // other value swaps the dot for a comma, so 12.5 becomes "12,5".
            val formattedNumberOfPoints = if(numberOfPointsExpiring.endsWith(".0")) {
                numberOfPointsExpiring
            } else {
                numberOfPointsExpiring.replace(".", ",")
            }
            pointsText.text =
                itemView.context.getString(R.string.profile_point_balance, formattedNumberOfPoints)
        }
    }

    /**
     * Same layout logic and number formatting as DueDateViewHolder, but bound from a
     * DueDateInAMonthItem.
     */
    inner class DueDateInMonthViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val expirationDateText: TextView = itemView.findViewById(R.id.expiration_date)
        private val pointsText: TextView = itemView.findViewById(R.id.number_of_points_expiring)

        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        fun bind(item: DueDateInAMonthItem) {
            expirationDateText.text = dateFormatter.format(item.dateUntilExpiration)
            val numberOfPointsExpiring = item.numberOfPointsExpiring.toString()
            val formattedNumberOfPoints = if(numberOfPointsExpiring.endsWith(".0")) {
                numberOfPointsExpiring
            } else {
                numberOfPointsExpiring.replace(".", ",")
            }
            pointsText.text =
                itemView.context.getString(R.string.profile_point_balance, formattedNumberOfPoints)
        }
    }

    /**
     * The click listener is replaced on every bind so that it captures the current item. After
     * recycling, the button reports the date of the row it now shows.
     */
    inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val showMoreButton = itemView.findViewById<View>(R.id.show_more_btn)
        fun bind(item: ShowMore) {
            showMoreButton.setOnClickListener { onShowMoreClicked(it, item) }
        }

        private fun onShowMoreClicked(it: View?, item: ShowMore) {
            listener.onShowMoreClicked(item.date)
        }
    }

    /**
     * The sentence under the graph. It states either that the top level is reached or how many
     * more points lead to the next level, with the key numbers highlighted.
     */
    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val pointsTextView: TextView = itemView.findViewById(R.id.points_texts)
        /**
         * One builder is reused across binds. bind clears its text and spans before appending, so
         * nothing from an earlier item carries over.
         */
        private var spannableText =
            SpannableStringBuilder()
        /**
         * Resolved once per holder, since the color does not depend on the item.
         */
        private val greenColor = ContextCompat.getColor(context, CommonR.color.green)

        fun bind(item: PointsFooter) {
            // When findActiveLevel returns null, no sentence is shown at all.
            val currentLevel = item.levels.findActiveLevel()
            if (currentLevel != null) {
                pointsTextView.visibility = View.VISIBLE
                val formatter = DecimalFormat("0.#")

                spannableText.clear()
                spannableText.clearSpans()

                // The highest-level case is checked first. A matrix whose sixth level is current
                // or completed never reaches the next-level lookup.
                if (isHighestLevel(item.levels)) {
                    val currentLevelString = formatter.format(currentLevel.factorPoints)
                    val highestLevelText = itemView.context.getString(R.string.my_points_detail_highest_level, currentLevelString)
                    spannableText.append(highestLevelText)
                    val pointsPerKron = itemView.context.getString(R.string.my_points_detail_points_per_kron)
                    // This string has to appear verbatim inside highestLevelText for
                    // colorSubstring to find it. It is built from the same formatted value and
                    // resource that the sentence uses.
                    val rewardsText = "$currentLevelString $pointsPerKron"
                    SpanStyler.colorSubstring(spannableText, greenColor, rewardsText)
                    pointsTextView.text = spannableText
                } else {
                    // The next level is counted from the first level flagged current, not from the
                    // active level found above. If there is no current level, or the current one
                    // is last, the sentence is hidden.
                    val nextLevel = findNextLevel(item.levels)
                    if (nextLevel != null) {
                        // The remaining amount is rounded up before formatting, so 499.2 becomes
                        // 500, matching how the graph counts collected points.
                        val pointsToReach = formatAmountToNextLevel(currentLevel)
                        val nextLevelString = formatter.format(nextLevel.factorPoints)

                        val footerText = itemView.context.getString(
                            R.string.my_points_detail_current_level, pointsToReach, nextLevelString
                        )
                        spannableText.append(footerText)

                        // Highlighting works by searching for substrings in the built sentence, so
                        // pointsToReach and rewardsText must appear in the resource text exactly
                        // as formatted here.
                        SpanStyler.boldSubstring(spannableText, context, pointsToReach ?: "")
                        SpanStyler.colorSubstring(spannableText, greenColor, pointsToReach ?: "")
                        val points = itemView.context.getString(R.string.points)
                        val rewardsText = "$nextLevelString $points"
                        SpanStyler.boldSubstring(spannableText, context, rewardsText)
                        SpanStyler.colorSubstring(spannableText, greenColor, rewardsText)
                        pointsTextView.text = spannableText
                    } else {
                        pointsTextView.visibility = View.GONE
                    }
                }
            } else {
                pointsTextView.visibility = View.GONE
            }
        }

        /**
         * A null level or a null amountToNextLevel gives null.
         */
        private fun formatAmountToNextLevel(currentLevel: MatrixLevelV1?): String? {
            return currentLevel?.amountToNextLevel?.let { amount ->
                ceil(amount).toInt().formatNumber()
            }
        }

        /**
         * Returns null when no level is flagged current or when the current level is the last in
         * the list.
         */
        private fun findNextLevel(levels: LoyaltyMatrix): MatrixLevelV1? {
            val currentIndex = levels.levels.indexOfFirst { it.current == true }
            return if (currentIndex == -1) null else levels.levels.getOrNull(currentIndex + 1)
        }

        // Index 5 holds the top level of the matrix
        private fun isHighestLevel(levels: LoyaltyMatrix): Boolean {
            val lastLevel = levels.levels.getOrNull(5)
            return lastLevel?.current == true || lastLevel?.completed == true
        }
    }

    /**
     * The list is stored first and dispatchUpdates is called second, so the state has the new
     * items before it rebuilds.
     */
    fun setItems(list: List<PointsListItem>) {
        state.setItems(list)
        state.dispatchUpdates(context)
    }

    /**
     * These numbers must match the viewType values of PointsListItem. An unknown value fails
     * here. Static layouts such as the banners, the error view and the loading views all use
     * LoadingViewHolder because they bind no data.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        21 -> PointTransactionViewHolder(inflateItem(parent, R.layout.item_my_points_detail_points_transaction))
        31 -> NewMatrixLevelViewHolder(inflateItem(parent, R.layout.item_my_points_detail_transaction_new_matrix_level))
        22 -> PointTransactionInfoViewHolder(inflateItem(parent, R.layout.item_my_points_detail_points_transaction_info))
        10 -> RalveVioTabLayoutViewHolder(inflateItem(parent, R.layout.item_my_points_detail_point_shop_tab_layout))
        11 -> MonthPickerViewHolder(inflateItem(parent, R.layout.item_my_points_detail_month_picker))
        2 -> LoadingViewHolder(inflateItem(parent, R.layout.item_loading))
        1 -> LoadingViewHolder(inflateItem(parent, R.layout.item_error_generic))
        4 -> LoadingViewHolder(inflateItem(parent, R.layout.item_my_points_detail_point_shop))
        5 -> LoadingViewHolder(inflateItem(parent, R.layout.item_my_points_detail_collect_point))
        25 -> FooterViewHolder(inflateItem(parent, R.layout.item_my_points_detail_footer))
        29 -> DueDateViewHolder(inflateItem(parent, R.layout.item_my_points_detail_due_date_item))
        30 -> DueDateInMonthViewHolder(inflateItem(parent, R.layout.item_my_points_detail_due_date_in_month_item))
        33 -> ExpirationWarningViewHolder(inflateItem(parent, R.layout.item_my_points_detail_point_expiration_warning))
        7 -> PointGraphViewHolder(inflateItem(parent, R.layout.item_my_points_detail_graph))
        3 -> LoadingViewHolder(inflateItem(parent, R.layout.item_my_points_detail_small_loading))
        32 -> ErrorViewHolder(inflateItem(parent, R.layout.item_my_points_detail_error))
        24 -> SectionHeaderViewHolder(inflateItem(parent, R.layout.item_section_header))
        34 -> ShowMoreViewHolder(inflateItem(parent, R.layout.item_my_points_detail_show_more))
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * The cast in each branch only holds if getItemViewType and createHolder pair the item type
     * with the right holder. A mismatch fails here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // Holders for static layouts land on LoadingViewHolder and bind nothing. Any holder type
        // without a branch is only logged.
        when (holder) {
            is PointTransactionViewHolder -> holder.bind(item as PointTransaction)
            is NewMatrixLevelViewHolder -> holder.bind(item as PointTransactionNewMatrixLevel)
            is PointTransactionInfoViewHolder -> holder.bind(item as PointTransactionInfo)
            is PointGraphViewHolder -> holder.bind(item as PointGraph)
            is ExpirationWarningViewHolder -> holder.bind(item as PointExpirationWarning)
            is RalveVioTabLayoutViewHolder -> holder.bind(item as RalveVioTabLayout)
            is MonthPickerViewHolder -> holder.bind(item as MonthPicker)
            is SectionHeaderViewHolder -> holder.bindItem(item as SectionHeader)
            is FooterViewHolder -> holder.bind(item as PointsFooter)
            is DueDateViewHolder -> holder.bind(item as DueDateItem)
            is DueDateInMonthViewHolder -> holder.bind(item as DueDateInAMonthItem)
            is ErrorViewHolder -> holder.bind(item as PointsItemError)
            is ShowMoreViewHolder -> holder.bind(item as ShowMore)
            is LoadingViewHolder -> {}
            else -> Logger.log("Unbound product browse viewholder")
        }
    }

    /**
     * The item decides its own view type, and createHolder is the only place that maps these
     * numbers to layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = state.getItem(position)
        return item.getViewType()
    }

    /**
     * Used by the info-row background: only transaction and info rows count as part of the same
     * card.
     */
    private fun isPointItem(item: PointsListItem?): Boolean =
        item is PointTransaction || item is PointTransactionInfo

    class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView)
}
