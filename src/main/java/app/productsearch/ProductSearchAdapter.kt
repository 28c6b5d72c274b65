/*
 * Shows product search results in a RecyclerView as one mixed list of loading, error and empty
 * placeholders, suggestions, history entries, result headers, section headers, product cards and
 * horizontal category rows. The SearchItems state holds the list: setItems replaces it,
 * getItemViewType reads each item's viewType, createHolder maps that number to a holder and
 * layout, and onBindViewHolder casts the item to the type that holder expects. Each holder turns
 * its taps into ProductSearchListener calls, and taps are dropped while no listener is set.
 */
package app.productsearch

import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import errors.IllegalViewTypeException
import app.models.ProductSearchHistoryItem
import app.product.CartItem as Product
import shop.productcategory.CategorySize
import shop.productcategory.ProductCategoryAdapter
import shop.productcategory.ProductCategoryItem as ProductCategoryEntry
import app.ixradex.SpanStyler
import app.ixradex.StringFormatter
import se.ixvalor.coop.R
import app.productsearch.SearchItem.ProductCategoryGroup
import app.productsearch.SearchItem.ProductItem
import app.productsearch.SearchItem.SearchHeader
import app.productsearch.SearchItem.SearchHistoryItem
import app.productsearch.SearchItem.SearchSuggestionItem
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SectionHeaderItem
import se.ixvalor.coop.ui.SpacingItemDecoration
import app.util2.hide
import app.util2.inflateView
import app.util2.show
import se.ixvalor.coop.ui.LabelSource

/**
 * A SearchItems passed in is used as the state, so its items carry over; with null a new empty
 * SearchItems is created.
 */
class ProductSearchAdapter(context: Context, state: SearchItems? = null)
    : StatefulAdapter<ProductSearchAdapter.SearchItems, ProductSearchAdapter.ProductSearchViewHolder>(context, state ?: SearchItems()) {

    /**
     * Every callback goes through a safe call, so events raised while this is null are dropped.
     */
    var listener: ProductSearchListener? = null

    init {
        // Root clicks report only for suggestion and history rows; taps on any other row type do
        // nothing here.
        setRootClickListener(object : OnItemClickListener<ProductSearchViewHolder> {
            override fun onItemClick(holder: ProductSearchViewHolder) {
                when (holder) {
                    is SuggestionHolder -> {
                        listener?.onSuggestionSelected(holder.lastItem.searchSuggestion)
                    }
                    is SearchHistoryHolder -> {
                        listener?.onHistoryItemSelected(holder.lastItem.searchHistory)
                    }
                }
            }
        })

        // The header button is told apart by view type: a type 14 header asks for more results and
        // a type 23 header opens "see all", while a type 12 header uses the same layout but its
        // button does nothing.
        setClickListenerForId(R.id.btn, object : OnItemClickListener<ProductSearchViewHolder> {
            override fun onItemClick(holder: ProductSearchViewHolder) {
                when (holder.itemViewType) {
                    14 -> listener?.onLoadMore()
                    23 -> listener?.onSectionSeeAll()
                }
            }
        })
    }

    /**
     * Each cast holds only if the holder chosen in createHolder matches the item class at that
     * position; an item whose viewType does not match its class throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        val item = state.getItem(position)

        when (holder) {
            is PlaceholderHolder -> {
                // Do nothing
            }
            is ProductHolder -> holder.bind(item as ProductItem)
            is SearchHeaderHolder -> holder.bind(item as SearchHeader)
            is SuggestionHolder -> holder.bind(item as SearchSuggestionItem)
            is SearchHistoryHolder -> holder.bind(item as SearchHistoryItem)
            is CategoryGroupHolder -> holder.bind(item as ProductCategoryGroup)
            is SectionHolder -> holder.bindItem(item as LabelSource)
            else -> throw IllegalViewTypeException("Unbound viewType ${holder.itemViewType}")
        }
    }

    /**
     * The list is replaced first, and then dispatchUpdates runs so that the adapter picks up the
     * new contents.
     */
    fun setItems(items: List<SearchItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int) = state.getItem(position).viewType()

    // View types are the values of SearchItem.viewType
    override fun createHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // Types 1, 2, 3 and 30 show only a fixed layout and bind no data.
        1 -> PlaceholderHolder(inflate(parent, R.layout.item_loading))
        2 -> PlaceholderHolder(inflate(parent, R.layout.item_error_generic))
        3 -> PlaceholderHolder(inflate(parent, R.layout.item_search_empty))
        13 -> SuggestionHolder(inflate(parent, R.layout.item_search_result_suggestion))
        15 -> SearchHistoryHolder(inflate(parent, R.layout.item_search_result_history))
        21 -> ProductHolder(inflate(parent, R.layout.item_product_view_grid))
        // Types 12, 23 and 14 share one header layout and differ only in how the adapter handles
        // their button.
        12 -> SectionHolder(inflate(parent, R.layout.item_section_header))
        23 -> SectionHolder(inflate(parent, R.layout.item_section_header))
        11 -> SearchHeaderHolder(inflate(parent, R.layout.item_search_result_header))
        14 -> SectionHolder(inflate(parent, R.layout.item_section_header))
        30 -> PlaceholderHolder(inflate(parent, R.layout.item_pagination_loading))
        22 -> CategoryGroupHolder(inflate(parent, R.layout.item_search_result_product_category_group))
        else -> throw IllegalViewTypeException("Unbound viewType $viewType")
    }

    private fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        return parent.inflateView(layoutRes)
    }

    abstract class ProductSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderHolder(itemView: View) : ProductSearchViewHolder(itemView)

    /**
     * Shows a past search and, when it is positive, how many products it returned.
     */
    inner class SearchHistoryHolder(itemView: View) : ProductSearchViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val countView: TextView = itemView.findViewById(R.id.count)

        /**
         * This is set on every bind so that the root click reports the entry now on screen;
         * reading it before the first bind throws.
         */
        lateinit var lastItem: SearchHistoryItem

        fun bind(item: SearchHistoryItem) {
            lastItem = item

            titleView.text = item.searchHistory.text

            // A count of 3 shows the product_amount plural for 3, and a count of 0 or less hides
            // the view, so a recycled row never keeps an old count.
            if (item.searchHistory.count > 0) {
                countView.text = itemView.resources.getQuantityString(R.plurals.product_amount, item.searchHistory.count, item.searchHistory.count)
                countView.show()
            } else {
                countView.hide()
            }
        }
    }

    inner class SuggestionHolder(itemView: View) : ProductSearchViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        /**
         * The colour is resolved once for each holder and then reused on every bind.
         */
        private val highlightColor = ContextCompat.getColor(itemView.context, se.ixvalor.common.R.color.green)

        lateinit var lastItem: SearchSuggestionItem

        fun bind(item: SearchSuggestionItem) {
            lastItem = item
            val builder = SpannableStringBuilder()
            val query = item.query
            // The suggestion's first letter is capitalized, and occurrences of the query in it are
            // coloured, so the matched part stands out.
            SpanStyler.colorAllOccurrences(builder, StringFormatter.capitalizeFirst(item.searchSuggestion), query, highlightColor)
            titleView.text = builder
        }
    }

    inner class SearchHeaderHolder(itemView: View) : ProductSearchViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)

        fun bind(item: SearchHeader) {
            titleView.text = itemView.context.getString(R.string.search_result_product_amount, item.numItems)
        }
    }

    class SectionHolder(itemView: View) : ProductSearchViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The adapter's R.id.btn click listener handles the header button.
        override fun onButtonClick() {}
    }

    /**
     * The ProductView listener is attached once in init, and its callbacks read lastItem, so a
     * recycled holder reports the item it is currently bound to.
     */
    inner class ProductHolder(itemView: View) : ProductSearchViewHolder(itemView) {

        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        lateinit var lastItem: ProductItem

        init {
            productView.listener = object : ProductView.ProductListener {
                override fun onProductClicked(product: Product) {
                    // The clicked product argument is ignored here, and the bound item is reported
                    // instead.
                    listener?.onProductInfo(lastItem.item)
                }

                override fun onAddProductClicked(product: Product, inCart: Boolean) {
                    listener?.onProductSelectionChanged(product, inCart)
                }

                override fun onIncreaseClicked(product: Product) {
                    // ProductView reports the − button here; it is forwarded as onProductClick,
                    // which takes one off the cart.
                    listener?.onProductClick(product)
                }

                override fun onDecreaseClicked(product: Product) {
                    listener?.onProductCartAdd(product)
                }

                override fun onVariantSelected(product: Product, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }
            }
        }

        fun bind(item: ProductItem) {
            lastItem = item
            productView.bind(item.item, PriceDisplayMode.PER_ITEM, availableForQuantitySelection = true, availableForVariantSelection = true, allowQuantitySelection = true, showPromotionPrice = true, showSplash = item.showPriceSplash)
        }
    }

    /**
     * Each group row holds its own horizontal category list, which has its own adapter.
     */
    inner class CategoryGroupHolder(itemView: View) : ProductSearchViewHolder(itemView) {

        private val categoryAdapter = ProductCategoryAdapter(itemView.context)
        private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Nested scrolling is turned off so that vertical gestures scroll the outer search
            // list.
            isNestedScrollingEnabled = false
            addItemDecoration(SpacingItemDecoration(context, SpacingItemDecoration.Orientation.HORIZONTAL, 8))
            adapter = categoryAdapter
        }

        init {
            categoryAdapter.listener = object : ProductCategoryAdapter.ProductCategoryListener {
                override fun onCategoryClicked(item: ProductCategoryEntry.ProductCategory) {
                    listener?.onCategoryItemSelected(item)
                }

                override fun onShowAllClicked() {
                    listener?.onSectionSeeAll()
                }

                override fun onOffersClicked() {
                    listener?.onMoreClicked()
                }
            }
        }

        /**
         * The categories are copied into a new mutable list so that the item's own list is never
         * changed. With showCategoryOffers set, an offer tile of size MINI goes in first, so three
         * categories become four entries with the offer leading.
         */
        fun bind(item: ProductCategoryGroup) {
            categoryAdapter.setItems(item.categories.toMutableList<ProductCategoryEntry>().apply {
                if (item.showCategoryOffers) {
                    add(0, ProductCategoryEntry.ProductCategoryOffer(CategorySize.MINI))
                }
            })
        }
    }

    /**
     * Serves as the adapter's state. populateItems copies the current items in their order into
     * the output list that the base class asks for.
     */
    class SearchItems : PayloadDiffListAdapter<SearchItem>() {
        var items: List<SearchItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<SearchItem>) {
            output.addAll(items)
        }
    }

    /**
     * This is the host's single sink for every tap in the list: suggestion and history selection,
     * category and offer taps, product cart and variant actions, loading more, and "see all".
     */
    interface ProductSearchListener {
        fun onSuggestionSelected(query: String)
        fun onHistoryItemSelected(item: ProductSearchHistoryItem)
        fun onCategoryItemSelected(item: ProductCategoryEntry.ProductCategory)
        fun onVariantSelected(product: Product, variantId: String)
        fun onProductClick(product: Product)
        fun onMoreClicked()
        fun onProductCartAdd(product: Product)
        fun onProductSelectionChanged(product: Product, inCart: Boolean)
        fun onProductInfo(product: Product)
        fun onLoadMore()
        fun onSectionSeeAll()
    }
}
