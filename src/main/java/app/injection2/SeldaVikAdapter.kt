/*
 * Shows saved carts, plus loading, error and empty-state rows, in a RecyclerView whose items live
 * in the nested AdapterState. setItems stores a new list in that state and calls dispatchUpdates.
 * getItemViewType and onBindViewHolder then read items by position from the state. createHolder
 * turns each view type into a layout and a holder class. The init block sends clicks on a
 * saved-cart row, and on its delete button, to the listener through the holder's lastItem. For a
 * click to reach anyone, bind must already have run and a listener must be set.
 */
package app.injection2

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.util2.formatPrice
import app.util2.inflateView
import com.melsanor.apputils.appcompat.ui.tintTextColorCompoundDrawables
import occ.model.OccCart
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateView
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * When no state is passed, a new empty AdapterState is used, so the list shows nothing until
 * setItems is called.
 */
class SeldaVikAdapter(context: Context, state: AdapterState? = null) :
    StatefulAdapter<SeldaVikAdapter.AdapterState, SeldaVikAdapter.BaseViewHolder>(context, state ?: AdapterState()) {

    /**
     * Clicks are dropped silently while this is null.
     */
    var listener: SavedCartListener? = null

    init {
        // Only saved-cart rows react to a tap. lastItem is lateinit, so this relies on bind having
        // run for the holder.
        setRootClickListener(OnItemClickListener<BaseViewHolder> { itemView ->
            if (itemView is SavedCartViewHolder) {
                listener?.onCartClicked(itemView.lastItem.savedCart)
            }
        })

        // The delete button exists only in the saved-cart layout. Its visibility is controlled per
        // row by isInEditMode in bind.
        setClickListenerForId(R.id.delete_btn, OnItemClickListener { itemView ->
            if (itemView is SavedCartViewHolder) {
                listener?.onDeleteClicked(itemView.lastItem.savedCart)
            }
        })
    }

    /**
     * Replaces the whole list rather than merging with it. dispatchUpdates is given the context
     * and works out the changes from the new list.
     */
    fun setItems(items: List<SeldaVikItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    /**
     * The item's own viewType must be one of the four constants createHolder accepts. Any other
     * value makes createHolder throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * The casts depend on createHolder pairing each type with one holder. For example, TYPE_EMPTY
     * always gives an EmptyStateViewHolder, so the item here must be Empty. Loading and error rows
     * have nothing to bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is SavedCartViewHolder -> holder.bind(item as SeldaVikItem.SavedCartItem)
            is PlaceholderViewHolder -> { /* no-op */ }
            is EmptyStateViewHolder -> holder.bind(item as SeldaVikItem.Empty)
            else -> Logger.log("Unbound product promo viewholder")
        }
    }

    /**
     * Loading and error rows share PlaceholderViewHolder and differ only in the layout they
     * inflate.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SeldaVikItem.TYPE_SAVED_CART -> SavedCartViewHolder(parent.inflateItem(R.layout.item_saved_cart_overview_cart))
            SeldaVikItem.TYPE_LOADING -> PlaceholderViewHolder(parent.inflateItem(R.layout.item_loading))
            SeldaVikItem.TYPE_ERROR -> PlaceholderViewHolder(parent.inflateItem(R.layout.item_error_generic))
            SeldaVikItem.TYPE_EMPTY -> EmptyStateViewHolder(parent.inflateItem(R.layout.item_empty_state_view_holder))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private fun ViewGroup.inflateItem(@LayoutRes layoutRes: Int): View {
        return inflateView(layoutRes)
    }

    interface SavedCartListener {

        fun onCartClicked(savedCart: OccCart)

        fun onDeleteClicked(savedCart: OccCart)
    }

    /**
     * populateItems copies the current items into the output unchanged, in the same order. An
     * empty list gives no rows.
     */
    class AdapterState : PayloadDiffListAdapter<SeldaVikItem>() {

        var items: List<SeldaVikItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<SeldaVikItem>) {
            output.addAll(items)
        }
    }

    abstract class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Each view is looked up once, when the holder is created, and reused on every bind.
     */
    class SavedCartViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val productAmount: TextView = itemView.findViewById(R.id.product_amount)
        private val cartPrice: TextView = itemView.findViewById(R.id.cart_price)
        private val deleteButton: View = itemView.findViewById(R.id.delete_btn)
        /**
         * Set on every bind. It is read by the adapter's click listeners and by the fragment's
         * swipe handler to find the cart.
         */
        lateinit var lastItem: SeldaVikItem.SavedCartItem

        init {
            // Compound-drawable tinting is applied once per holder, not on each bind.
            cartPrice.tintTextColorCompoundDrawables()
        }

        fun bind(item: SeldaVikItem.SavedCartItem) {
            lastItem = item

            val context = itemView.context
            // colorRes is a color resource id, resolved against the row's context. SRC_IN replaces
            // the icon's colors with it and keeps the icon's shape.
            val color = ContextCompat.getColor(context, item.colorRes)

            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            title.text = item.savedCart.name
            // totalItems is asserted non-null, so a cart without it throws here. It picks the
            // plural form and also fills the number. For example, 3 selects the form for 3 and
            // shows "3".
            productAmount.text = context.resources.getQuantityString(
                R.plurals.product_amount,
                item.savedCart.totalItems!!,
                item.savedCart.totalItems
            )
            cartPrice.text = context.getString(
                R.string.cart_price_sek,
                item.savedCart.getTotalPriceValue().formatPrice()
            )
            cartPrice.visibility = View.GONE

            // The delete button is visible only while the item is in edit mode, and hidden
            // otherwise.
            deleteButton.visibility = if (item.isInEditMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Declared inner, so each instance keeps a reference to its adapter, unlike the other holders.
     */
    inner class EmptyStateViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val emptyStateView = itemView.findViewById<EmptyStateView>(R.id.empty_state_view)

        fun bind(item: SeldaVikItem.Empty) {
            emptyStateView.bind(item.emptyStateDataWrapper)
        }
    }
}
