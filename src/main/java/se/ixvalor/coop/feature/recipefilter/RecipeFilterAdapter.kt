/*
 * Drives a two-level list for the filter screen: outer rows come from RecipeFilterItem, and each
 * filter group row hosts its own chip RecyclerView. setItems stores the rows in FilterState and
 * asks it to dispatch updates; FilterState then supplies them through populateItems. The view type
 * of each row picks the holder layout, and binding casts the row to the matching subtype. A chip
 * selection travels from the group's ChipAdapter listener to this adapter's
 * OnFilterChangedListener, which is null until someone sets it.
 */
package se.ixvalor.coop.feature.recipefilter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.capitalizeFirst
import app.util2.inflateView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.ChipAdapter
import se.ixvalor.coop.ui.ChipItem
import se.ixvalor.data.recipes.RecipeSearchFacet
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * A new FilterState is used when no state is passed in.
 */
class RecipeFilterAdapter(context: Context, state: RecipeFilterAdapter.FilterState? = null) :
        StatefulAdapter<RecipeFilterAdapter.FilterState, RecipeFilterAdapter.ItemViewHolder>(context, state ?: FilterState()) {

    private var listener: OnFilterChangedListener? = null

    /**
     * The stored list is only copied into the adapter's output during dispatchUpdates, via
     * populateItems.
     */
    fun setItems(items: List<RecipeFilterItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

    override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // These four values must equal the viewType values defined in RecipeFilterItem. Any other
        // value throws.
        return when (viewType) {
            1 -> StatusViewHolder(inflateItem(parent, R.layout.item_loading))
            2 -> StatusViewHolder(inflateItem(parent, R.layout.item_error_generic))
            11 -> FilterGroupViewHolder(inflateItem(parent, R.layout.item_filter_group))
            12 -> FilterGroupHeaderViewHolder(inflateItem(parent, R.layout.item_recipe_group_header))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    private fun inflateItem(group: ViewGroup, layoutRes: Int): View =
            group.inflateView(layoutRes)

    /**
     * Each cast relies on createHolder having picked the holder from the same item's viewType.
     * Loading and error rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is FilterGroupHeaderViewHolder -> holder.bind(item as RecipeFilterItem.FilterGroupHeader)
            is FilterGroupViewHolder -> holder.bind(item as RecipeFilterItem.FilterGroup)
            is StatusViewHolder -> {
            }
            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    /**
     * Passing null detaches the listener, which the activity does in onDestroy.
     */
    fun setListener(listener: OnFilterChangedListener?) {
        this.listener = listener
    }

    class FilterState : PayloadDiffListAdapter<RecipeFilterItem>() {

        private var items: List<RecipeFilterItem> = emptyList()

        fun setItems(items: List<RecipeFilterItem>) {
            this.items = items
        }

        /**
         * Appends the latest list unchanged, with no filtering or reordering.
         */
        override fun populateItems(context: Context, output: ArrayList<RecipeFilterItem>) {
            output += items
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FilterGroupHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val numActive = itemView.findViewById<TextView>(R.id.num_active)

        fun bind(item: RecipeFilterItem.FilterGroupHeader) {
            title.text = item.filterCategory
            // Shows the count in parentheses, for example "(3)", and hides the view entirely when
            // the count is 0.
            numActive.text = "(" + item.numActive + ")"
            numActive.visibility = if (item.numActive > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * It is an inner class so that it can use the outer adapter's context and listener.
     */
    inner class FilterGroupViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        private val chipAdapter = ChipAdapter<RecipeSearchFacet>(context, isItFilter = true)
        lateinit var item: RecipeFilterItem.FilterGroup

        init {
            // Only chip selection is forwarded; data changes, clears and closes are ignored.
            chipAdapter.listener = (object : ChipAdapter.ChipListener<RecipeSearchFacet> {
                override fun onDataChanged() {
                }

                override fun onCleared() {
                }

                override fun onChipSelected(item: RecipeSearchFacet, active: Boolean) {
                    // If no listener is set, for example before the activity's onStart, the toggle
                    // is dropped silently.
                    this@RecipeFilterAdapter.listener?.onFilterChanged(item, active)
                }

                override fun onChipClosed(item: RecipeSearchFacet) {
                }
            })
            recyclerView.adapter = chipAdapter
            // With wrapping enabled, chips fill a line and continue on the next.
            recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
            }
        }

        fun bind(item: RecipeFilterItem.FilterGroup) {
            this.item = item
            // For example, with facet ids 4 and 7 and activeFilterIds [7], chip 7 is active and
            // chip 4 is not. No chip is ever closeable.
            val chipItems = item.filters.map { facet -> RecipeFilterChipItem(facet, facet.id in item.activeFilterIds, false) }
            chipAdapter.setItems(chipItems)
        }
    }

    class StatusViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Being a data class, two chips are equal only when facet, active flag and closeable flag all
     * match.
     */
    data class RecipeFilterChipItem(override val value: RecipeSearchFacet, private val active: Boolean, private val closeable: Boolean) : ChipItem<RecipeSearchFacet>() {
        override fun getId(): Int = -1
        override fun isActive(): Boolean = active
        override fun isSelectable(): Boolean = true
        override fun isCloseable(): Boolean = closeable
        /**
         * isSameItem uses full data-class equality, while hasSameContents compares only the facet
         * ids.
         */
        override fun isSameItem(other: ChipItem<RecipeSearchFacet>): Boolean {
            return other == this
        }

        override fun hasSameContents(other: ChipItem<RecipeSearchFacet>): Boolean {
            return value.id == other.value.id
        }

        override fun getLabel(): String? {
            // The label is the facet name passed through capitalizeFirst.
            return value.name.capitalizeFirst()
        }
    }

    interface OnFilterChangedListener {
        fun onFilterChanged(filter: RecipeSearchFacet, active: Boolean)
    }
}
