/*
 * Backs a horizontal product row with three cell types: product cards bound from
 * ProductGroupItem.Product, placeholder cells, and an optional trailing show-more cell. The
 * show-more cell exists only as a position past the end of items. setItems diffs the old and new
 * lists, counting that extra cell, and dispatches the changes so the RecyclerView animates them.
 * ProductHolder translates product card callbacks into Listener calls, and the show-more cell
 * calls onRetry.
 */
package productgroup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.CartItem2
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.GridProductView
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView

/**
 * The cells of a horizontal product group: grid product cards, placeholders while loading and,
 * when asked, a last "show more" cell. Card actions go to the [Listener].
 */
class ProductGroupAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onRetry()
        fun onProductSelected(product: CartItem2)
        fun onVariantSelected(product: CartItem2, variantId: String)
        fun onProductAdded(product: CartItem2)
        fun onProductQuantityIncreased(product: CartItem2)
        fun onProductQuantityChanged(product: CartItem2, added: Boolean)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Never includes the show-more cell; the position at items.size is that cell when
     * showMoreButton is set.
     */
    private var items: List<ProductGroupItem> = emptyList()
    private var showMoreButton = false
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Replaces the cells; [showMoreButton] adds a last cell that asks the listener to retry. */
    fun setItems(newItems: List<ProductGroupItem>, showMoreButton: Boolean = false) {
        // The old list and flag are captured before the fields change, because the diff callback
        // compares against them after items has been replaced.
        val oldItems = items
        val oldShowMore = this.showMoreButton
        items = newItems
        this.showMoreButton = showMoreButton
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Example: 4 items with the show-more cell before and 6 without it after gives sizes 5
            // and 6.
            override fun getOldListSize() = oldItems.size + if (oldShowMore) 1 else 0
            override fun getNewListSize() = newItems.size + if (showMoreButton) 1 else 0
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldItems.getOrNull(oldItemPosition)
                val new = newItems.getOrNull(newItemPosition)
                // A position past the end of a list is the show-more cell, read as null. Two nulls
                // match, so the show-more cell is kept as the same cell, while null against a real
                // item never matches.
                return if (old == null || new == null) old == new else new.isSameItem(old)
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldItems.getOrNull(oldItemPosition)
                val new = newItems.getOrNull(newItemPosition)
                return if (old == null || new == null) old == new else new.hasSameContents(old)
            }
        }).dispatchUpdatesTo(this)
    }

    /**
     * Must agree with the sizes in the diff callback of setItems, or the dispatched updates and
     * the count would disagree.
     */
    override fun getItemCount() = items.size + if (showMoreButton) 1 else 0

    override fun getItemViewType(position: Int) = when (items.getOrNull(position)) {
        is ProductGroupItem.Product -> TYPE_PRODUCT
        is ProductGroupItem.Placeholder -> TYPE_PLACEHOLDER
        // The only null position is the one past the end, which exists only when showMoreButton is
        // set.
        null -> TYPE_SHOW_MORE
    }

    /**
     * The show-more cell's click listener is set once when its holder is created, since that cell
     * has nothing to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_PRODUCT -> ProductHolder(GridProductView(parent.context, null))
        TYPE_PLACEHOLDER -> CellHolder(inflater.inflate(R.layout.item_product_group_placeholder, parent, false))
        else -> CellHolder(inflater.inflate(R.layout.item_product_group_show_more, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { listener?.onRetry() }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        // Placeholder and show-more cells need no binding, so only a product holder at a product
        // position is bound.
        if (holder is ProductHolder && item is ProductGroupItem.Product) {
            holder.bind(item)
        }
    }

    private inner class ProductHolder(private val productView: GridProductView) : RecyclerView.ViewHolder(productView) {
        init {
            // ProductView's quantity row reports its decrement button as onIncreaseClicked and its add
            // button as onDecreaseClicked; the group listener follows the same naming.
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: CartItem2, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                // A null quantity counts as 0, so a product with no quantity reported passes true
                // as added.
                override fun onDecreaseClicked(product: CartItem2) {
                    // The first add of a product not in the cart is a buy.
                    listener?.onProductQuantityChanged(product, (product.quantity ?: 0) == 0)
                }

                override fun onIncreaseClicked(product: CartItem2) {
                    listener?.onProductQuantityIncreased(product)
                }

                override fun onProductClicked(product: CartItem2) {
                    listener?.onProductSelected(product)
                }

                // viaKeyboard is not forwarded; the listener only learns that the product was
                // added.
                override fun onAddProductClicked(product: CartItem2, viaKeyboard: Boolean) {
                    listener?.onProductAdded(product)
                }
            }
        }

        fun bind(item: ProductGroupItem.Product) {
            // Grid cards turn variant selection off and quantity selection and promotion prices
            // on; the price splash follows the item's displayPriceSplash.
            productView.bind(
                item.product,
                PriceDisplayMode.PER_ITEM,
                availableForQuantitySelection = true,
                availableForVariantSelection = false,
                allowQuantitySelection = true,
                showPromotionPrice = true,
                showSplash = item.displayPriceSplash
            )
        }
    }

    private class CellHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        /**
         * The values only need to differ. getItemViewType returns TYPE_SHOW_MORE for the position
         * past items, and onCreateViewHolder builds a show-more cell for any type it does not
         * match.
         */
        const val TYPE_PRODUCT = 1
        const val TYPE_PLACEHOLDER = 2
        const val TYPE_SHOW_MORE = 3
    }
}
