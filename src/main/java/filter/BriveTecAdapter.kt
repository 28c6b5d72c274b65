/*
 * Drives a filter screen list in which each row is either a filter category group or the
 * sort-order group, and each row holds a nested horizontal or wrapping chip list. A new list goes
 * in through submitItems, is held by FilterState, and is read back by position for view type,
 * stable id and binding. Chip selections, clears, dismissals and show-all clicks in the nested
 * lists are passed on to the one Callback set through setCallback. toggleState only computes the
 * next collapse state for that callback; nothing here changes the submitted items, so a changed
 * screen needs a new submitItems call.
 */
package filter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import app.ixradex.SpanStyler
import logging.Logger
import app.util2.inflateView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.filter.brivetec.flexlayoutmanager.SafeFlexboxLayoutManager
import se.ixvalor.coop.ui.ChipAdapter
import se.ixvalor.coop.ui.ChipItem
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * When state is null a new FilterState is made, whose own item list starts empty.
 */
class BriveTecAdapter constructor(
    context: Context,
    state: FilterState? = null
) : StatefulAdapter<BriveTecAdapter.FilterState, BriveTecAdapter.FilterItemViewHolder>(context, state ?: BriveTecAdapter.FilterState()) {

    init {
        // getItemId returns each item's own id, so those ids must stay unique and the same across
        // submissions for RecyclerView to match rows correctly.
        setHasStableIds(true)
    }

    /**
     * Every forward uses callback?., so events that arrive before setCallback, or after
     * setCallback(null), are dropped.
     */
    private var callback: Callback? = null

    private fun inflate(container: ViewGroup, id: Int): View {
        return container.inflateView(id)
    }

    /**
     * The cast follows the holder type, so getItemViewType and createHolder must agree: a
     * FilterGroupViewHolder must only ever be given a FilterGroup item. Any other holder type is
     * only logged and left unbound.
     */
    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is FilterGroupViewHolder -> holder.bind(item as FilterListItem.FilterGroup)
            is FilterSortGroupViewHolder -> holder.bind(item as FilterListItem.FilterSortGroup)
            else -> {
                Logger.instance.log("Unbound filter viewholder")
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return state.getItem(position).getItemId()
    }

    /**
     * setItems stores the list that populateItems copies, so it runs before dispatchUpdates for
     * the new list to be the one used.
     */
    fun submitItems(items: List<FilterListItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    /**
     * createHolder accepts only TYPE_FILTER_GROUP (2) and TYPE_SORT_GROUP (4) and throws for any
     * other value an item returns here.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).getViewType()
    }

    /**
     * Both holders inflate the same group header layout and differ only in how they bind and which
     * callbacks they fire.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        return when (viewType) {
            TYPE_FILTER_GROUP -> FilterGroupViewHolder(inflate(parent, R.layout.item_filter_group_header))
            TYPE_SORT_GROUP -> FilterSortGroupViewHolder(inflate(parent, R.layout.item_filter_group_header))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun getCallback(): Callback? {
        return callback
    }

    /**
     * The parameter shadows the adapter's state property. NONE stays NONE, since such a group has
     * no show-all toggle. COLLAPSED becomes EXPANDED, and EXPANDED becomes COLLAPSED.
     */
    fun toggleState(state: FilterListItem.CollapseState): FilterListItem.CollapseState {
        return when (state) {
            FilterListItem.CollapseState.NONE -> return FilterListItem.CollapseState.NONE
            FilterListItem.CollapseState.COLLAPSED -> return FilterListItem.CollapseState.EXPANDED
            FilterListItem.CollapseState.EXPANDED -> return FilterListItem.CollapseState.COLLAPSED
        }
    }

    /**
     * A sort chip is always selectable and never closeable. Every sort chip returns id -1, so
     * isSameItem tells them apart by comparing the SortOrder reference with ===. hasSameContents
     * compares the label and the active flag.
     */
    data class FilterSortTypeChipItem constructor(
        override val value: SortOrder,
        private val active: Boolean
    ) : ChipItem<SortOrder>() {

        override fun isSelectable(): Boolean = true
        override fun isCloseable() = false

        override fun getLabel(): String = value.displayName
        override fun getId(): Int = -1
        override fun isActive(): Boolean = active

        override fun hasSameContents(item2: ChipItem<SortOrder>): Boolean {
            return item2 is FilterSortTypeChipItem &&
                    getLabel() == item2.getLabel() &&
                    item2.isActive() == isActive()
        }

        override fun isSameItem(item2: ChipItem<SortOrder>): Boolean {
            return item2 is FilterSortTypeChipItem && value === item2.value
        }
    }

    /**
     * getId returns the filter's count. isSameItem matches chips by category name and raw display
     * name, and hasSameContents also compares the count and the active flag. A count change
     * therefore counts as the same chip with new contents.
     */
    data class FilterChipItem constructor(
        override val value: ProductFilterWithDisplayName,
        private val active: Boolean,
        private val checkable: Boolean,
        private val closeable: Boolean
    ) : ChipItem<ProductFilterWithDisplayName>() {

        override fun isSelectable(): Boolean = checkable
        override fun isCloseable(): Boolean = closeable

        override fun getLabel(): String = value.getDisplayName()
        override fun getId(): Int = value.filter.count
        override fun isActive(): Boolean = active

        override fun hasSameContents(other: ChipItem<ProductFilterWithDisplayName>): Boolean {
            return other is FilterChipItem &&
                    value.categoryDisplayName == other.value.categoryDisplayName &&
                    value.getRawDisplayName() == other.value.getRawDisplayName() &&
                    value.filter.count == other.value.filter.count &&
                    isActive() == other.isActive()
        }

        override fun isSameItem(item2: ChipItem<ProductFilterWithDisplayName>): Boolean {
            return item2 is FilterChipItem &&
                    value.categoryDisplayName == item2.value.categoryDisplayName &&
                    value.getRawDisplayName() == item2.value.getRawDisplayName()
        }
    }

    /**
     * Holds the last list given to setItems. populateItems appends it unchanged to the list being
     * built.
     */
    class FilterState : PayloadDiffListAdapter<FilterListItem>() {
        private var filterItems: List<FilterListItem> = emptyList()

        fun setItems(items: List<FilterListItem>) {
            this.filterItems = items
        }

        override fun populateItems(context: Context, newItems: ArrayList<FilterListItem>) {
            newItems.addAll(filterItems)
        }
    }

    /**
     * Receives every chip and group event from both holder types. onGroupStateChanged gets the
     * category display name, or "sort" for the sort group, together with the already toggled
     * state.
     */
    interface Callback {
        fun onChipChecked(item: ProductFilterWithDisplayName, checked: Boolean)
        fun onSortTypeChecked(item: SortOrder, checked: Boolean)
        fun onGroupStateChanged(categoryId: String, state: FilterListItem.CollapseState)
        fun onChipsDismissed()
        fun onFilterCleared()
    }

    /**
     * A shared base type, so that createHolder and onBindViewHolder can handle both group holders
     * as one type.
     */
    abstract class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An inner class, so it can reach the adapter's context, callback and toggleState.
     */
    inner class FilterGroupViewHolder(itemView: View) : FilterItemViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        private val showAllView: TextView = itemView.findViewById(R.id.showAll)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val chipAdapter: ChipAdapter<ProductFilterWithDisplayName> = ChipAdapter(context, null, true)
        /**
         * Set on every bind and read by the show-all click, so a click always acts on the group
         * from the latest bind.
         */
        private lateinit var lastItem: FilterListItem.FilterGroup

        init {
            // onChipClosed does nothing, because every filter chip built in bind is not closeable.
            chipAdapter.listener = object : ChipAdapter.ChipListener<ProductFilterWithDisplayName> {
                override fun onCleared() {
                    callback?.onFilterCleared()
                }

                override fun onChipSelected(item: ProductFilterWithDisplayName, active: Boolean) {
                    callback?.onChipChecked(item, active)
                }

                override fun onChipClosed(item: ProductFilterWithDisplayName) {}

                override fun onDataChanged() {
                    callback?.onChipsDismissed()
                }
            }

            recyclerView.adapter = chipAdapter
            // A starting layout only; bind replaces the layout manager each time, based on the
            // collapse state.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Keeps the inner chip list out of nested scrolling with the outer list.
            recyclerView.isNestedScrollingEnabled = false
            showAllView.setOnClickListener { callback?.onGroupStateChanged(lastItem.categoryDisplayName, toggleState(lastItem.collapseState)) }
        }

        /**
         * For title "Brand" and count 2 the text is "Brand (2)", and " (2)" is handed to
         * SpanStyler.colorSubstring with green_mid. A count of 0 or less returns the plain title.
         */
        private fun buildTitle(title: String, count: Int): CharSequence {
            return when {
                count > 0 -> {
                    val titleWithCount = "$title ($count)"
                    val spannableText = SpannableStringBuilder()
                    spannableText.append(titleWithCount)
                    val color = ContextCompat.getColor(itemView.context, se.ixvalor.common.R.color.green_mid)
                    val substring = " ($count)"
                    SpanStyler.colorSubstring(spannableText, color, substring)
                    spannableText
                }
                else -> title
            }
        }

        /**
         * Only acts on a collapsed single row. It scrolls to each chip whose raw display name
         * matches lastSelectedFilter, so when several match, the last one wins. The itemCount
         * check skips any index the chip adapter does not hold.
         */
        private fun scrollToSelected(chipItems: List<FilterChipItem>, item: FilterListItem.FilterGroup) {
            if (item.collapseState == FilterListItem.CollapseState.COLLAPSED) {
                item.lastSelectedFilter?.let { lastSelectedFilter ->
                    chipItems.forEachIndexed { index, chipItem ->
                        if (chipItem.value.getRawDisplayName() == lastSelectedFilter.getRawDisplayName()) {
                            if (chipAdapter.itemCount > index) {
                                recyclerView.scrollToPosition(index)
                            }
                        }
                    }
                }
            }
        }

        fun bind(item: FilterListItem.FilterGroup) {
            // A filter whose selected flag is null counts as inactive. Every chip is checkable and
            // none is closeable.
            val items = item.filtersForCategory.map {
                FilterChipItem(
                        value = it,
                        active = it.filter.selected ?: false,
                        checkable = true,
                        closeable = false
                )
            }

            // COLLAPSED shows "show all" with one horizontal row, EXPANDED shows "minimize" with a
            // SafeFlexboxLayoutManager that has flexWrap set, and NONE hides the label text with a
            // horizontal row. A new layout manager is made on every bind.
            when (item.collapseState) {
                FilterListItem.CollapseState.COLLAPSED -> {
                    showAllView.text = itemView.resources.getString(R.string.show_all)
                    recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
                }
                FilterListItem.CollapseState.EXPANDED -> {
                    showAllView.text = itemView.resources.getString(R.string.minimize)
                    recyclerView.setLayoutManager(SafeFlexboxLayoutManager(itemView.context).also { it.flexWrap = 1 })
                }
                FilterListItem.CollapseState.NONE -> {
                    showAllView.text = ""
                    recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
                }

            }

            // Counts the chips marked active, and that number goes into the title. For example, 3
            // selected filters give "Category (3)".
            val activeCount = items.filter { it.isActive() }.size
            titleView.text = buildTitle(item.categoryDisplayName, activeCount)
            // Runs before scrollToSelected, whose bounds check reads chipAdapter.itemCount.
            chipAdapter.setItems(items)

            lastItem = item
            scrollToSelected(items, item)
        }
    }

    /**
     * Works like FilterGroupViewHolder but for sort orders. Its title never shows a count, and
     * show-all clicks report the group key "sort".
     */
    inner class FilterSortGroupViewHolder(itemView: View) : FilterItemViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        private val sortAdapter: ChipAdapter<SortOrder> = ChipAdapter(context, null, true)
        private val showAllView: TextView = itemView.findViewById(R.id.showAll)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private lateinit var lastItem: FilterListItem.FilterSortGroup

        init {
            sortAdapter.listener = object : ChipAdapter.ChipListener<SortOrder> {
                override fun onCleared() {
                    callback?.onFilterCleared()
                }

                override fun onChipSelected(item: SortOrder, active: Boolean) {
                    callback?.onSortTypeChecked(item, active)
                }

                override fun onChipClosed(item: SortOrder) {}

                override fun onDataChanged() {
                    callback?.onChipsDismissed()
                }
            }

            recyclerView.adapter = sortAdapter
            recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
            recyclerView.isNestedScrollingEnabled = false
            showAllView.setOnClickListener { callback?.onGroupStateChanged("sort", toggleState(lastItem.collapseState)) }
        }

        /**
         * Matches chips to lastSelectedSortOrder by displayName, and only in the collapsed state.
         * It is bounded by sortAdapter.itemCount in the same way as the filter group.
         */
        private fun scrollToSelected(chipItems: List<FilterSortTypeChipItem>, item: FilterListItem.FilterSortGroup) {
            if (item.collapseState == FilterListItem.CollapseState.COLLAPSED) {
                item.lastSelectedSortOrder?.let { lastSelected ->
                    chipItems.forEachIndexed { index, chipItem ->
                        if (chipItem.value.displayName == lastSelected.displayName) {
                            if (sortAdapter.itemCount > index) {
                                recyclerView.scrollToPosition(index)
                            }
                        }
                    }
                }
            }
        }

        fun bind(item: FilterListItem.FilterSortGroup) {
            // Must be set first, because the when below reads lastItem.collapseState.
            this.lastItem = item
            // A chip is active when its order equals activeSortOrder. For orders [A, B, C] with B
            // active, only B's chip is marked active.
            val items = item.sortOrders.map { FilterSortTypeChipItem(it, item.activeSortOrder == it) }

            when (lastItem.collapseState) {
                FilterListItem.CollapseState.COLLAPSED -> {
                    showAllView.text = itemView.resources.getString(R.string.show_all)
                    recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
                }
                FilterListItem.CollapseState.EXPANDED -> {
                    showAllView.text = itemView.resources.getString(R.string.minimize)
                    recyclerView.setLayoutManager(SafeFlexboxLayoutManager(itemView.context).also { it.flexWrap = 1 })
                }
                FilterListItem.CollapseState.NONE -> {
                    showAllView.text = ""
                    recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
                }

            }

            titleView.text = itemView.context.getText(R.string.filter_sort_on)
            // The chips are set before scrollToSelected, so its itemCount check sees the new list.
            sortAdapter.setItems(items)

            scrollToSelected(items, item)
        }
    }

    /**
     * These values must match what each FilterListItem's getViewType returns, since createHolder
     * rejects any other value.
     */
    companion object {
        private const val TYPE_FILTER_GROUP = 2
        private const val TYPE_SORT_GROUP = 4
    }
}
