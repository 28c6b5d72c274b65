/*
 * Feeds a RecyclerView of browse rows from one shared CalnoNorState list. setItems stores the rows
 * and dispatches updates. getItemViewType reads each row's own viewType, createHolder turns that
 * code into a layout and holder, and onBindViewHolder casts the row to the type that holder
 * expects. Taps arrive in two ways: the adapter-wide root click listener handles whole rows, and
 * each ProductView's own listener handles product controls. Both only forward to the optional
 * CalnoNorListener. Section holders also read the shared list so they can style themselves by
 * their neighbours.
 */
package app.shop.calnonor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.cart4.ProductCategory
import app.product.CartItem
import app.calnonor.ProductSectionNodeInfo
import app.util2.inflateView
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.NumberBadgeView
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * When no state is passed, a fresh empty CalnoNorState is used, so the list starts empty.
 */
class CalnoNorAdapter(context: Context, state: CalnoNorState? = null) : StatefulAdapter<CalnoNorAdapter.CalnoNorState, CalnoNorAdapter.CalnoNorBaseViewHolder>(context, state ?: CalnoNorState()) {

    /**
     * Receives every user action from the adapter; all calls go through a nullable reference, so
     * nothing is reported while no listener is set.
     */
    interface CalnoNorListener {

        fun onCategorySelected(category: ProductCategory)

        fun onProductSelected(section: ProductSectionNodeInfo)

        fun onShowAllClicked()

        fun onVariantSelected(cartItem: CartItem, variantId: String)

        fun onProductAddClicked(cartItem: CartItem)

        fun onPromoShown()

        fun onProductDetailClicked(cartItem: CartItem)

        fun onFavoriteChanged(
            cartItem: CartItem,
            addToFavorites: Boolean
        )

        fun onProductRemoveClicked(cartItem: CartItem)


    }

    /**
     * Common base so that createHolder, onBindViewHolder and the root click listener can handle
     * every row kind through one type.
     */
    abstract class CalnoNorBaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Used for rows with nothing to bind; createHolder gives it six different layouts, which are
     * told apart only by itemViewType.
     */
    class PlaceholderViewHolder(itemView: View): CalnoNorBaseViewHolder(itemView)

    /**
     * Inner, so the callbacks read the adapter's listener field at the moment of each tap.
     */
    inner class ProductViewHolder(itemView: View): CalnoNorBaseViewHolder(itemView) {

        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        /**
         * Set by bind and read by onProductClicked; because it is lateinit, a click before the
         * first bind would throw.
         */
        lateinit var lastItem: BrowseItem.ProductItem

        init {
            // Installed once per holder rather than per bind, so every callback except
            // onProductClicked takes its product from ProductView's arguments.
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: CartItem, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                override fun onAddProductClicked(
                    product: CartItem,
                    addToCart: Boolean
                ) {
                    // The Boolean from the add callback is forwarded as the addToFavorites flag of
                    // onFavoriteChanged.
                    listener?.onFavoriteChanged(product, addToCart)
                }

                // ProductView reports the − button as onIncreaseClicked and a tap on the quantity
                // as onDecreaseClicked; onProductDetailClicked takes one off the cart.
                override fun onIncreaseClicked(product: CartItem) {
                    listener?.onProductDetailClicked(product)
                }

                override fun onDecreaseClicked(product: CartItem) {
                    listener?.onProductAddClicked(product)
                }

                override fun onProductClicked(product: CartItem) {
                    // Ignores the product argument and reports the item from the most recent bind
                    // instead.
                    listener?.onProductRemoveClicked(lastItem.item)
                }

            }
        }

        fun bind(item: BrowseItem.ProductItem) {
            this.lastItem = item
            // Shows the wrapped cart item with per-item pricing; the splash flag comes from the
            // row and the four other flags are fixed.
            productView.bind(
                item.item, PriceDisplayMode.PER_ITEM,
                true, true, true, true,
                item.showPriceSplash
            )
        }

    }

    inner class ProductAmountViewHolder(itemView: View) : CalnoNorBaseViewHolder(itemView) {
        
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val badgeView: NumberBadgeView = itemView.findViewById(R.id.number_badge)

        fun bind(item: BrowseItem.SectionHeader) {
            // The item count both picks the plural form and fills the format argument, so counts
            // of 1 and 5 can use different wordings of the same string.
            titleView.text = itemView.context.resources.getQuantityString(R.plurals.product_amount, item.numItems, item.numItems)
            badgeView.setQuantity(item.numActiveFilters)
            // The badge shows only when filters are active: 0 hides it entirely and takes no
            // space, while 2 shows it with the number 2.
            badgeView.visibility = if (item.numActiveFilters > 0) View.VISIBLE else View.GONE
        }

    }

    inner class SectionViewHolder(itemView: View) : CalnoNorBaseViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.image)
        private val titleView: TextView = itemView.findViewById(R.id.title)

        lateinit var lastItem: BrowseItem.Section

        fun bind(item: BrowseItem.Section) {
            this.lastItem = item
            titleView.text = item.section.name

            // BACKGROUND DRAWABLE
            val items = state.getItems()
            // indexOf finds the first equal row, so among duplicate equal rows the neighbours of
            // the first one decide the background; if the row is absent the index is -1, and only
            // position 0 is checked as the next neighbour.
            val index = items.indexOf(item)
            // For rows [Category, Section A, Section B], A has a Section after it and gets the
            // center drawable, and B has a Section only before it and gets the bottom one. A
            // Section with no Section on either side also gets the bottom drawable.
            val background = if (items.getOrNull(index - 1) is BrowseItem.Section || items.getOrNull(index + 1) is BrowseItem.Section) {
                if (items.getOrNull(index + 1) is BrowseItem.Section) {
                    // top or middle
                    R.drawable.product_background_rounded_center
                } else {
                    // bottom
                    R.drawable.product_background_rounded_bottom
                }
            } else {
                // alone
                R.drawable.product_background_rounded_bottom
            }
            itemView.setBackgroundResource(background)
            // The image is hidden on every bind, so sections never show one.
            imageView.visibility = View.GONE
        }

    }

    inner class CategoryViewHolder(itemView: View) : CalnoNorBaseViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val imageView: ImageView = itemView.findViewById(R.id.image)

        lateinit var lastItem: BrowseItem.Category

        fun bind(item: BrowseItem.Category) {
            this.lastItem = item
            titleView.text = item.category.productSectionNode.name
            // Categories without a drawable fall back to the placeholder icon.
            imageView.setImageResource(item.category.drawableRes ?: R.drawable.ic_categories_placeholder_icon)
        }

    }

    /**
     * Holds the row list that every holder and getItemViewType read through the inherited getItem
     * and getItems.
     */
    class CalnoNorState : PayloadDiffListAdapter<BrowseItem>() {

        private var browseItems: List<BrowseItem> = emptyList()

        /**
         * Only replaces the stored reference and notifies nothing; the adapter's setItems pairs it
         * with dispatchUpdates.
         */
        fun setItems(items: List<BrowseItem>) {
            this.browseItems = items
        }
        
        override fun populateItems(context: Context, output: ArrayList<BrowseItem>) {
            // Appends to output rather than replacing it, handing over the rows in their stored
            // order.
            output += browseItems
        }

    }

    var listener: CalnoNorListener? = null

    init {
        // One listener handles whole-row taps on every holder. It dispatches first by holder class
        // and then, separately, by view type, so a single tap can match one branch of each.
        setRootClickListener(object : OnItemClickListener<CalnoNorBaseViewHolder> {
            override fun onItemClick(holder: CalnoNorBaseViewHolder) {
                when (holder) {
                    is SectionViewHolder -> {
                        // Section rows report the section node kept from their last bind.
                        listener?.onProductSelected(holder.lastItem.section)
                    }
                    is CategoryViewHolder -> {
                        listener?.onCategorySelected(holder.lastItem.category)
                    }
                }
                // SEND EVENT TO SEE ALL PAGE
                when (holder.itemViewType) {
                    // show all
                    14 -> {
                        listener?.onShowAllClicked()
                    }
                    // category promo
                    21 -> {
                        // Fires when the type-21 row is tapped, not when that row is first
                        // displayed.
                        listener?.onPromoShown()
                    }
                }
            }
        })
    }

    private fun inflateItem(parent: ViewGroup, @LayoutRes resource: Int): View {
        return parent.inflateView(resource)
    }

    override fun getItemViewType(position: Int): Int {
        // The code comes from the row itself, so it must be one of the codes handled in
        // createHolder, or holder creation throws.
        return state.getItem(position).viewType
    }

    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): CalnoNorBaseViewHolder {
        // Each code must also agree with the row's class in onBindViewHolder: a row reporting 12
        // must be a ProductItem, 22 a Section, 20 a Category and 23 a SectionHeader, or the cast
        // there fails.
        return when (viewType) {
            12 -> {
                ProductViewHolder(inflateItem(
                    parent,
                    R.layout.item_product_view_grid
                ))
            }
            22 -> {
                SectionViewHolder(inflateItem(parent, R.layout.item_product_browse_section))
            }
            20 -> {
                CategoryViewHolder(inflateItem(parent, R.layout.item_product_category))
            }
            2 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            1 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading))
            3 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_product_empty))
            13 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_pagination_loading))
            21 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_product_category_promo))
            14 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_product_browse_show_all))
            23 -> ProductAmountViewHolder(inflateItem(parent, R.layout.item_search_result_header))
            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: CalnoNorBaseViewHolder,
        position: Int
    ) {
        val item = state.getItem(position)
        // The casts rely on createHolder having matched the view type to the row class;
        // placeholder holders take no data.
        when (holder) {
            is ProductViewHolder -> {
                holder.bind(item as BrowseItem.ProductItem)
            }
            is SectionViewHolder -> {
                holder.bind(item as BrowseItem.Section)
            }
            is CategoryViewHolder -> {
                holder.bind(item as BrowseItem.Category)
            }
            is ProductAmountViewHolder -> {
                holder.bind(item as BrowseItem.SectionHeader)
            }
            is PlaceholderViewHolder -> {
                // nothing to bind
            }
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    fun setItems(items: List<BrowseItem>) {
        state.setItems(items)
        // Passes the adapter's context along with the update request.
        state.dispatchUpdates(context)
    }

}
