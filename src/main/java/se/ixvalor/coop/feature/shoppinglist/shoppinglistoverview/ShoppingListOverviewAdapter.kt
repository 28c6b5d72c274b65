/*
 * Drives the shopping-list overview screen as a RecyclerView adapter whose rows come from an
 * ItemList state object. setItems stores the source list and dispatches the update.
 * getItemViewType reads each row's viewType, createHolder picks the layout and holder class for
 * that type, and onBindViewHolder casts the row to the subtype that holder expects. Clicks reach
 * the host's Listener in two ways: handlers registered per view id in init, and listeners each
 * holder attaches itself. Holders with a lastItem depend on bind having run before any click
 * handler reads it.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.models.ShoppingListProductItem
import app.ixradex.colorSubstring
import app.shoppinglist.ShoppingList2
import app.util2.inflateView
import app.util2.nullIfEmpty
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem.CustomIngredientItem
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem.SharedWithItem
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem.ShoppingListItem
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem.ShoppingListOverviewHeader
import se.ixvalor.coop.ui.SectionHeaderHolder
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * When no saved state is passed, the adapter starts from a fresh, empty ItemList.
 */
class ShoppingListOverviewAdapter(
    context: Context,
    state: ItemList? = null,
) : StatefulAdapter<ShoppingListOverviewAdapter.ItemList, ShoppingListOverviewAdapter.BaseViewHolder>(
    context,
    state = state ?: ItemList()
) {

    /**
     * Host callbacks for every user action on this screen; each row type routes its taps to one or
     * more of these.
     */
    interface Listener {
        fun onItemClick(shoppingList: ShoppingList2)
        fun onConnectClick()
        fun onRefresh()
        fun onAddClick()
        fun onDelete(shoppingList: ShoppingList2)
        fun onRename(shoppingList: ShoppingList2)
        fun onRemoveIngredient(product: ShoppingListProductItem)
    }

    /**
     * While this is null, every click handler below does nothing.
     */
    var listener: Listener? = null

    private fun ViewGroup.inflate(@LayoutRes layoutRes: Int) =
        inflateView(layoutRes)

    init {
        // Several layouts share the id btn, so the row's view type picks the callback: both the
        // add row and the empty row call onAddClick, both the connect card and the shared-with row
        // call onConnectClick, and any other type ignores the tap.
        setClickListenerForId(R.id.btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(viewHolder: BaseViewHolder) {
                when (viewHolder.itemViewType) {
                    TYPE_ADD_BTN -> listener?.onAddClick()
                    TYPE_EMPTY -> listener?.onAddClick()
                    TYPE_CONNECT_CARD -> listener?.onConnectClick()
                    TYPE_SHARED_WITH -> listener?.onConnectClick()
                    else -> Unit
                }
            }
        })
        // Only shopping-list rows answer the delete button, and they pass along the list from that
        // holder's last bind.
        setClickListenerForId(R.id.delete_btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(viewHolder: BaseViewHolder) {
                if (viewHolder is ShoppingListViewHolder) {
                    listener?.onDelete(viewHolder.lastItem.shoppingList)
                }
            }
        })
        setClickListenerForId(R.id.rename_btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(viewHolder: BaseViewHolder) {
                if (viewHolder is ShoppingListViewHolder) {
                    listener?.onRename(viewHolder.lastItem.shoppingList)
                }
            }
        })
        // There is no view-type check, so a view with id refresh_btn in any row, such as the error
        // row, calls onRefresh.
        setClickListenerForId(R.id.refresh_btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(viewHolder: BaseViewHolder) {
                listener?.onRefresh()
            }
        })
    }

    /**
     * Each viewType comes from ShoppingListOverviewItem.viewType, so a new item type needs a
     * branch here and in onBindViewHolder, or it throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_HEADER -> SectionHeaderViewHolder(parent.inflate(R.layout.item_section_header))
        TYPE_LOADING -> SimpleViewHolder(parent.inflate(R.layout.item_loading))
        TYPE_LIST -> ShoppingListViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_overview_shopping_list
            )
        )
        // The empty, add, loading and error rows use SimpleViewHolder, which has no bind step and
        // shows its inflated layout as it is.
        TYPE_EMPTY -> SimpleViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_overview_empty
            )
        )
        TYPE_ADD_BTN -> SimpleViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_overview_add
            )
        )
        TYPE_ERROR -> SimpleViewHolder(parent.inflate(R.layout.item_error_refresh))
        TYPE_CONNECT_CARD -> ConnectCardViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_overview_connect_card
            )
        )
        TYPE_CUSTOM_INGREDIENT -> CustomIngredientViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_overview_custom_ingredient
            )
        )
        TYPE_SHARED_WITH -> SharedWithViewHolder(
            parent.inflate(
                R.layout.item_shopping_list_shared_with
            )
        )
        else -> throw IllegalArgumentException("Unknown viewType: " + viewType)
    }

    /**
     * Each cast holds only because createHolder built this holder from the same item's viewType; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItems()[position]
        when (holder) {
            is ShoppingListViewHolder -> holder.bind(item as ShoppingListItem)
            is SharedWithViewHolder -> holder.bind(item as SharedWithItem)
            is SectionHeaderViewHolder -> holder.bindItem(item as ShoppingListOverviewHeader)
            is CustomIngredientViewHolder -> holder.bind(item as CustomIngredientItem)
            is ConnectCardViewHolder -> {}
            is SimpleViewHolder -> {}
            else -> throw NotImplementedError("Unbound viewholder " + item.viewType)
        }
    }

    override fun getItemViewType(position: Int): Int = state.getItems()[position].viewType

    // State management

    fun setItems(items: List<ShoppingListOverviewItem>) {
        // The source list must be set before dispatchUpdates, because ItemList.populateItems
        // copies it from here.
        state.items = items
        state.dispatchUpdates(context)
    }

    // VH

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Header rows are bound through SectionHeaderHolder.bindItem, and their button does nothing.
     */
    inner class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView),
        SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    inner class SimpleViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class CustomIngredientViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(item: CustomIngredientItem) {
            lastItem = item
            title.text = item.product.singularName
        }

        /**
         * This is set on every bind, so the remove button always reports the product currently
         * shown even after the holder is recycled.
         */
        private lateinit var lastItem: CustomIngredientItem

        private val title: TextView = itemView.findViewById(R.id.title)
        private val removeButton: View = itemView.findViewById<View>(R.id.remove_btn).apply {
            setOnClickListener {
                listener?.onRemoveIngredient(lastItem.product)
            }
        }
    }

    inner class ConnectCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        /**
         * The colour is resolved once per holder and not on each bind.
         */
        private val titleColor: Int = ContextCompat.getColor(context, color.green)

        private val text = SpannableStringBuilder()

        /**
         * The text of this card never depends on the item, so it is built once when the holder is
         * created, and onBindViewHolder leaves it alone.
         */
        init {
            itemView.setOnClickListener { listener?.onConnectClick() }
            text.run {
                clear()
                clearSpans()
                append(itemView.context.getString(R.string.shopping_list_connect_card_description))
                colorSubstring(titleColor, "Koppla Exempel-kort")
            }
            title.text = text
        }
    }

    inner class ShoppingListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val quantity: TextView = itemView.findViewById(R.id.quantity)
        private val deleteButton: View = itemView.findViewById(R.id.delete_btn)
        private val renameButton: View = itemView.findViewById(R.id.rename_btn)
        /**
         * Not private, so the delete and rename handlers in the adapter's init can read the bound
         * list.
         */
        lateinit var lastItem: ShoppingListItem
        fun bind(item: ShoppingListItem) {
            lastItem = item

            val items = state.items
            // indexOf uses equality on the source list. For rows [header, list A, list B, list C,
            // add button], A gets the top background, B the center one and C the bottom one, while
            // a list with no list neighbours gets the single one.
            val position = items.indexOf(lastItem)
            val nextItem = items.getOrNull(position + 1)
            val previousItem = items.getOrNull(position - 1)

            // Round the corners depending on whether the neighbouring rows are shopping lists too
            itemView.setBackgroundResource(
                if (nextItem !is ShoppingListItem && previousItem !is ShoppingListItem) {
                    R.drawable.product_background_rounded_single
                } else if (nextItem is ShoppingListItem && previousItem is ShoppingListItem) {
                    R.drawable.product_background_rounded_center
                } else if (nextItem !is ShoppingListItem) {
                    R.drawable.product_background_rounded_bottom
                } else {
                    R.drawable.product_background_rounded_top
                }
            )

            title.text = item.shoppingList.name

            // For itemCount 3 and two recipe ids, this gives the plural product text for 3, then "
            // · " and the recipe string for 2; with no recipe ids, only the product text is shown.
            quantity.text = StringBuilder().apply {
                append(
                    resources.getQuantityString(
                        R.plurals.product_amount,
                        item.shoppingList.itemCount,
                        item.shoppingList.itemCount
                    )
                )
                item.shoppingList.recipeIds.nullIfEmpty()?.let {
                    append(" · ${itemView.context.getString(R.string.recipe_num_recipes, it.size)}")
                }
            }.toString()

            // Both branches set all three views, so a recycled holder never keeps the edit state
            // of the row it showed before.
            if (item.isInEditMode) {
                itemView.isClickable = false
                deleteButton.visibility = View.VISIBLE
                renameButton.visibility = View.VISIBLE
            } else {
                itemView.isClickable = true
                deleteButton.visibility = View.GONE
                renameButton.visibility = View.GONE
            }
        }

        init {
            itemView.setOnClickListener {
                // In edit mode the row is also made non-clickable, and this check is a second
                // guard against a tap that arrives anyway.
                if (!lastItem.isInEditMode) {
                    listener?.onItemClick(lastItem.shoppingList)
                }
            }
        }
    }

    inner class SharedWithViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val titleColor = ContextCompat.getColor(context, color.green)

        private val text = SpannableStringBuilder()

        fun bind(item: SharedWithItem) {
            text.run {
                // The builder is reused across binds of a recycled holder, so both its text and
                // its spans must be cleared first.
                clear()
                clearSpans()

                // With exactly one member, that member's value is put into the sentence and
                // coloured. Any other size, zero included, goes to the count phrase, so three
                // members give "3 personer" in green.
                if (item.householdMembers.size == 1) {
                    item.householdMembers.single().also {
                        append(itemView.context.getString(R.string.shopping_list_shared_with, it))
                        colorSubstring(titleColor, it)
                    }
                } else {
                    "${item.householdMembers.size} personer".also {
                        append(itemView.context.getString(R.string.shopping_list_shared_with, it))
                        colorSubstring(titleColor, it)
                    }
                }
            }
            title.text = text
        }

        init {
            itemView.setOnClickListener { listener?.onConnectClick() }
        }
    }

    // Internals

    companion object {

        /**
         * Each value must be unique and must match the viewType the items report; the holders are
         * chosen from these values only.
         */
        const val TYPE_LOADING = 1
        const val TYPE_EMPTY = 2
        const val TYPE_ERROR = 3

        const val TYPE_HEADER = 10

        const val TYPE_LIST = 20
        const val TYPE_ADD_BTN = 21
        const val TYPE_CUSTOM_INGREDIENT = 22
        const val TYPE_CONNECT_CARD = 30
        const val TYPE_SHARED_WITH = 31

    }

    /**
     * Holds the list given to setItems and copies it to the output unchanged, with no filtering or
     * reordering.
     */
    class ItemList : PayloadDiffListAdapter<ShoppingListOverviewItem>() {
        /**
         * The JVM getter is renamed because a plain getter would be named getItems and clash with
         * the getItems() that onBindViewHolder calls on the base class.
         */
        @get:JvmName("getSourceItems")
        var items: List<ShoppingListOverviewItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<ShoppingListOverviewItem>) {
            output.addAll(items)
        }
    }
}
