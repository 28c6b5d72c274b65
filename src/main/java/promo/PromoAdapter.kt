/*
 * Shows a promotion's rows in a RecyclerView. Each ShopListItem's own viewType picks the holder:
 * product rows get a ProductView bound to the item, while the banner and spacer types get static
 * loading and error layouts. The row list lives in PromoState, which the adapter reads by
 * position; setItems stores a new list there and then dispatches the update. Product views forward
 * their taps to one optional Listener, and taps are dropped while none is set.
 */
package promo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.product.CartItem
import app.util2.inflateView
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import shop.navigation.Promo
import shop.navigation.ShopListItem
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * The rows of a promotion: its products in the grid, a loading row until they arrive and an error
 * row when they can't be loaded.
 */
class PromoAdapter(context: Context, state: PromoState? = null) :
    StatefulAdapter<PromoAdapter.PromoState, PromoAdapter.PromoViewHolder>(context, state ?: PromoState()) {

    interface Listener {
        fun openProduct(product: Promo)

        fun onVariantSelected(product: CartItem, variantId: String)

        fun addProduct(product: CartItem, buy: Boolean)

        fun removeProduct(product: CartItem)
    }

    /**
     * Null until setListener is called; every callback below uses ?. and does nothing while it is
     * null.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    abstract class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : PromoViewHolder(itemView)

    inner class ProductViewHolder(itemView: View) : PromoViewHolder(itemView) {

        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        /**
         * Set only by bind. onProductClicked reads it, so a click can be handled only after the
         * holder has been bound, and it opens the promo of the most recently bound row.
         */
        private lateinit var lastItem: ShopListItem.PriroVan

        init {
            // Installed once per holder, not per bind. The listener is read at tap time, so later
            // setListener calls reach existing rows too.
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: CartItem, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                // ProductView reports the − button as onIncreaseClicked and a tap on the quantity
                // as onDecreaseClicked.
                override fun onDecreaseClicked(product: CartItem) {
                    listener?.addProduct(product, false)
                }

                override fun onIncreaseClicked(product: CartItem) {
                    listener?.removeProduct(product)
                }

                override fun onProductClicked(product: CartItem) {
                    listener?.openProduct(lastItem.item)
                }

                override fun onAddProductClicked(product: CartItem, viaKeyboard: Boolean) {
                    // The add button passes buy = true, while the quantity tap above passes false.
                    listener?.addProduct(product, true)
                }
            }
        }

        fun bind(item: ShopListItem.PriroVan) {
            lastItem = item
            // PER_ITEM and the four true flags are the same for every promo row; only the product
            // and showPriceSplash vary per item.
            productView.bind(
                item.item, PriceDisplayMode.PER_ITEM,
                true, true, true, true,
                item.showPriceSplash
            )
        }
    }

    class PromoState : PayloadDiffListAdapter<ShopListItem>() {

        private var shopListItems: List<ShopListItem> = emptyList()

        fun setItems(items: List<ShopListItem>) {
            this.shopListItems = items
        }

        override fun populateItems(context: Context, output: ArrayList<ShopListItem>) {
            // Adds the stored list as is, with no rows of its own.
            output += shopListItems
        }
    }

    private fun inflateItem(parent: ViewGroup, @LayoutRes resource: Int): View {
        return parent.inflateView(resource)
    }

    override fun getItemViewType(position: Int): Int {
        // The item decides its own layout, so createHolder and onBindViewHolder see the same type
        // for a position.
        return state.getItem(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        // Any viewType other than these three throws NotImplementedError when its holder is
        // created.
        return when (viewType) {
            ShopListItem.ITEM_TYPE_PRODUCT_PROMO -> ProductViewHolder(inflateItem(parent, R.layout.item_product_view_grid))
            // The banner stands in the list until the promotion's products arrive.
            ShopListItem.ITEM_TYPE_BANNER -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading))
            // The presenter replaces the list by a spacer when the products can't be loaded.
            ShopListItem.ITEM_TYPE_SPACER -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val item = state.getItem(position)
        // Only product rows need binding, because the loading and error layouts are static. The
        // cast assumes every item with ITEM_TYPE_PRODUCT_PROMO is a PriroVan; any other item type
        // with that viewType would throw ClassCastException.
        if (holder is ProductViewHolder) {
            holder.bind(item as ShopListItem.PriroVan)
        }
    }

    fun setItems(items: List<ShopListItem>) {
        // The new list is stored before the update is dispatched, so the dispatch works from it.
        state.setItems(items)
        state.dispatchUpdates(context)
    }
}
