/*
 * Shows, in a RecyclerView, rows that let the user pick one of their shopping lists, plus a
 * section header, an add row, a loading row and an error row. The rows live in ItemListState:
 * setItems replaces its source list and has it dispatch the change. getItemViewType reads each
 * row's viewType(), and createHolder and onBindViewHolder choose and fill holders from that type.
 * Taps on list rows, the header button and the add row go to the optional listener, which stays
 * null until the host sets it.
 */
package app.shoppinglist2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.shoppinglist.ShoppingList2
import app.shoppinglist2.ShoppingListRow as AddScannedItemToShoppingListItem
import app.util2.inflateView
import app.util2.nullIfEmpty
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SectionHeaderItem

/**
 * When no saved state is passed, a fresh empty ItemListState is used, so the adapter has no rows
 * until setItems is called.
 */
class AddScannedItemAdapter(
    context: Context,
    state: AddScannedItemAdapter.ItemListState? = null
) : StatefulAdapter<AddScannedItemAdapter.ItemListState, AddScannedItemAdapter.BaseViewHolder>(context, state ?: AddScannedItemAdapter.ItemListState()) {

    private fun inflateItem(parent: ViewGroup, @LayoutRes layoutId: Int) = parent.inflateView(layoutId)

    abstract class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Callbacks for the host: onItemClicked fires from a row's detail area, onItemAdded from its
     * checkbox, and onAddButtonClicked from the header or add row.
     */
    interface ItemClickListener {
        fun onItemClicked(shoppingList: ShoppingList2)
        fun onItemAdded(shoppingList: ShoppingList2)
        fun onAddButtonClicked()
    }

    class GenericViewHolder(itemView: View): BaseViewHolder(itemView)

    var listener: ItemClickListener? = null

    init {
        // Both the section header button and the add row start creating a new list
        setClickListenerForId(R.id.btn, OnItemClickListener<BaseViewHolder> {
            when (it.itemViewType) {
                11 -> {
                    listener?.onAddButtonClicked()
                }
                12 -> {
                    listener?.onAddButtonClicked()
                }
            }
        })
    }

    inner class ItemViewHolder(itemView: View): BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val quantityView: TextView = itemView.findViewById(R.id.quantity)
        private val detailContainer = itemView.findViewById<View>(R.id.detail_container)
        /**
         * Set on every bind, so the click listeners, attached once per holder, report the list of
         * the row currently shown; a click before the first bind would throw because the property
         * is lateinit.
         */
        private lateinit var lastItem: AddScannedItemToShoppingListItem.ShoppingListItem

        init {
            detailContainer.setOnClickListener { view ->
                val clickListener = listener
                if (clickListener != null) {
                    clickListener.onItemClicked(lastItem.shoppingList)
                }
            }
            checkBox.setOnClickListener {
                val clickListener = listener
                if (clickListener != null) {
                    clickListener.onItemAdded(lastItem.shoppingList)
                }
            }
        }
        fun bind(item: AddScannedItemToShoppingListItem.ShoppingListItem) {
            lastItem = item

            titleView.text = item.shoppingList.name

            // The checkbox always mirrors containsScannedItem, so a rebind overwrites any state
            // the user toggled on the view.
            checkBox.isChecked = item.containsScannedItem

            // The subtitle is the pluralized item count, followed by the middle-dot separator and
            // the recipe count only when nullIfEmpty returns a list; for itemCount 3 and two
            // recipe ids it is the plural text for 3, then " · ", then the recipe text for 2.
            val subtitle = StringBuilder()
            val context = itemView.context
            val amount = context.resources.getQuantityString(R.plurals.product_amount, item.shoppingList.itemCount, item.shoppingList.itemCount)
            subtitle.append(amount)
            val recipeIds = item.shoppingList.recipeIds.nullIfEmpty()
            if (recipeIds != null) {
                val recipeSeparator = " \u00b7 "
                subtitle.append(recipeSeparator)
                val linkedRecipesText = context.getString(R.string.recipe_num_recipes, recipeIds.size)
                subtitle.append(linkedRecipesText)
            }

            quantityView.text = subtitle.toString()
        }
    }

    inner class SectionHeaderViewHolder(itemView: View): BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView() = itemView

        override fun onButtonClick() {}
    }

    /**
     * Every view type a row can report needs a branch here; an unknown type throws
     * IllegalArgumentException, so a new row kind needs a layout mapping before setItems can
     * deliver it.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            10 -> ItemViewHolder(inflateItem(parent, R.layout.item_add_scanned_article_to_shopping_list))
            12 -> GenericViewHolder(inflateItem(parent, R.layout.item_add_recipe_to_shopping_list_add))
            11 -> SectionHeaderViewHolder(inflateItem(parent, R.layout.item_section_header))
            1 -> GenericViewHolder(inflateItem(parent, R.layout.item_loading))
            3 -> GenericViewHolder(inflateItem(parent, R.layout.item_error_generic))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Generic holders (add, loading and error rows) need no data and match no branch; any other
     * holder type not handled here throws NotImplementedError naming the row's view type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when {
            // The casts assume a row's class matches the holder its view type selected; a mismatch
            // throws ClassCastException.
            holder is ItemViewHolder -> holder.bind(item as AddScannedItemToShoppingListItem.ShoppingListItem)
            holder is SectionHeaderViewHolder -> holder.bindItem(item as SectionHeaderItem)
            holder !is GenericViewHolder -> throw kotlin.NotImplementedError("Unbound viewholder ${item.viewType()}")
        }
    }

    /**
     * The list is replaced, not merged, and the change reaches the RecyclerView only through
     * dispatchUpdates.
     */
    fun setItems(items: List<AddScannedItemToShoppingListItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    public override fun getItemViewType(position: Int): Int = state.getItem(position).viewType()

    /**
     * Holds the rows as the adapter's state; populateItems copies the source list unchanged and in
     * order into the output, adding no rows of its own.
     */
    class ItemListState: PayloadDiffListAdapter<AddScannedItemToShoppingListItem>() {
        // The getter is exposed to the JVM as getSourceItems rather than getItems.
        @get:JvmName("getSourceItems")
        var items: List<AddScannedItemToShoppingListItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<AddScannedItemToShoppingListItem>) {
            output.addAll(items)
        }
    }
}
