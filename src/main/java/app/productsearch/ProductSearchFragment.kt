/*
 * Runs the product search screen: a query field, a filter button and a two-column result grid,
 * with a SearchView presenter injected in onCreate doing the search work. User input from the text
 * watcher, the search key, the clear button and the adapter callbacks becomes presenter calls. The
 * presenter answers through the SearchScreen methods, which set the query text, the result count
 * and the list items. Leaving the screen for product details, retry, close or a product action
 * goes through a Listener that the host sets. The presenter is attached in onCreate and detached
 * in onDetach, started and stopped with onStart and onStop, and its state is saved in the instance
 * Bundle under a fixed key.
 */
package app.productsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.BaseSearchFragment
import app.calnonor.ProductSectionNodeInfo
import app.calnonor.toProductSectionNode
import app.binding.ProductSearchBinding
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.commerce.model.ProductFilterCategory
import app.core.TrackingEvent
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import logging.Logger
import app.models.ProductSearchHistoryItem
import app.product.CartItem2
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import app.productsearch.di.SearchComponent
import app.productsearch.di.SearchModule
import app.ixradex.FloatUtils
import app.ixradex.ToolbarHelper
import app.ixradex.component
import app.screen.Screen
import app.threading.MainThreadExecutor
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import common.util.hideKeyboard
import common.util.setTextWatcher
import common.util.showKeyboard
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.ixvalor.common.R
import se.ixvalor.coop.R as CoopR
import se.ixvalor.coop.feature.filter.FilterActivity
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.coop.ui.OnScrollListener
import se.ixvalor.data.ApiProductIdentifier
import search.SearchScreen
import search.SearchView
import shop.productcategory.ProductCategoryItem

class ProductSearchFragment : BaseSearchFragment(), SearchScreen, ProductSearchAdapter.ProductSearchListener {

    /**
     * Callbacks to the host. Each one is called through the nullable listener field, so nothing
     * happens until setListener supplies one, and onDetach clears it again.
     */
    interface Listener {
        fun onProductDetails(node: ProductSectionNodeInfo)
        fun onLoading()
        fun onRetry()
        fun onClosed()
        fun onProductAction(
            product: CartItem2,
            componentInfo: ProductGroupInfo
        )
    }

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.ShopSearch())

    /**
     * Filled by the SearchComponent injection in onCreate; being lateinit, any access before that
     * throws.
     */
    @Inject
    public override lateinit var presenter: SearchView
    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; it is
     * attached to the RecyclerView in onViewCreated and detached in onDestroyView.
     */
    private lateinit var adapter: ProductSearchAdapter
    private var listener: Listener? = null
    /**
     * Kept so the observer registered in onCreate can be unregistered in onDetach.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so any callback that touches views must not run after onDestroyView.
     */
    private var _binding: ProductSearchBinding? = null

    /**
     * True only for the first setupQueryField call on this fragment instance, so the field takes
     * focus and opens the keyboard once; later view recreations leave it unfocused.
     */
    private var firstFocus = true

    private val binding get() = _binding!!

    /**
     * Every text change sends the whole current text to the presenter; showQuery passes this same
     * instance to FloatUtils.setTextPreservingCursor.
     */
    private val queryWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is sent as an empty string.
            presenter.showSuggestion(sequence?.toString().orEmpty())
        }
        override fun afterTextChanged(editable: Editable?) = Unit
    }

    /**
     * Only the IME search action is consumed by returning true; any other action returns false, so
     * the field keeps its default handling for it.
     */
    private val queryActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                presenter.showFilters()
                activity?.hideKeyboard()
                binding.query.clearFocus()
                true
            }
            else -> false
        }
    }

    /**
     * Selection callbacks share one order: tell the presenter first, then hide the keyboard and
     * drop focus from the query field.
     */
    override fun onHistoryItemSelected(searchHistoryItem: ProductSearchHistoryItem) {
        presenter.showHistoryItem(searchHistoryItem)
        activity?.hideKeyboard()
        binding.query.clearFocus()
    }

    override fun onCategoryItemSelected(item: ProductCategoryItem.ProductCategory) {
        listener?.onProductDetails(item.productSection.toProductSectionNode())
    }

    /**
     * Only the filter button's visibility changes; showNoResults makes it visible again.
     */
    override fun hideSearch() {
        binding.filter.visibility = View.GONE
    }

    override fun showNoResults() {
        binding.filter.visibility = View.VISIBLE
    }

    /**
     * Example: a count of 42 shows the active filter icon with the text 42, while 0 or a negative
     * count shows the plain icon with empty text. The icon is set only in the start position, with
     * the other three drawables cleared.
     */
    override fun showResultCount(resultCount: Int) {
        val v = binding.filter
        if (resultCount > 0) {
            v.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    v.context,
                    CoopR.drawable.ic_filter_active
                ), null, null, null
            )
            v.text = resultCount.toString()
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    v.context,
                    CoopR.drawable.ic_filter
                ), null, null, null
            )
            v.text = ""
        }
    }

    /**
     * Only scrolls the list back to position 0; the items are not changed here.
     */
    override fun showEmptyState() {
        val position = 0
        binding.recyclerView.scrollToPosition(position)
    }

    override fun showLoading() {
        listener?.onLoading()
    }

    override fun showProducts(items: List<SearchItem>) {
        adapter.setItems(items)
    }

    override fun onSuggestionSelected(searchSuggestion: String) {
        presenter.showSearchQuery(searchSuggestion)
        activity?.hideKeyboard()
        binding.query.clearFocus()
    }

    /**
     * The clear button shows whenever the query is non-empty. The field is rewritten only when its
     * text differs, so when the presenter echoes back what was just typed, the text and cursor
     * stay as they are.
     */
    override fun showQuery(query: String) {
        binding.clear.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
        if (binding.query.text.toString() != query) {
            // True when the selection ends at or past the last character, and its negation is what
            // gets passed. Example: "milk" with the cursor at 4 gives true, so false is passed.
            val setCaretAtEnd = binding.query.selectionEnd >= binding.query.text.length
            FloatUtils.setTextPreservingCursor(
                binding.query,
                query,
                queryWatcher,
                !setCaretAtEnd
            )
        }
    }

    override fun onMoreClicked() {
        listener?.onRetry()
    }

    override fun onSectionSeeAll() {
        listener?.onClosed()
    }

    override fun onLoadMore() {
        presenter.onResume()
    }

    /**
     * Reports a plus-button add from search; the last two arguments are passed as null.
     */
    override fun onProductCartAdd(product: CartItem2) {
        presenter.addProduct(
            product,
            EntryPoint.SEARCH.toProductGroupInfo(),
            ProductActionParams(ProductAction.ADD, ProductSource.SEARCH, ProductButton.PLUS_BUTTON),
            null,
            null
        )
    }

    override fun onProductClick(product: CartItem2) {
        presenter.removeProduct(
            product,
            EntryPoint.SEARCH.toProductGroupInfo(),
            ProductActionParams(ProductAction.REMOVE, ProductSource.SEARCH, ProductButton.MINUS_BUTTON)
        )
    }

    /**
     * Composing text is dropped before the product goes to the host listener.
     */
    override fun onProductInfo(product: CartItem2) {
        binding.query.clearComposingText()
        listener?.onProductAction(product, EntryPoint.SEARCH.toProductGroupInfo())
    }

    /**
     * Index and totalList are forwarded unchanged; the params use named arguments and leave the
     * action at its default.
     */
    override fun onQuantityConfirmed(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        index: Int,
        totalList: Int
    ) {
        presenter.changeQuantity(
            apiProductIdentifier,
            product,
            index,
            totalList,
            EntryPoint.SEARCH.toProductGroupInfo(),
            ProductActionParams(from = ProductSource.SEARCH, method = ProductButton.MANUAL)
        )
    }

    /**
     * Always sends an ADD action; only the button tag depends on selected, which is BUY when true
     * and PLUS_BUTTON when false.
     */
    override fun onProductSelectionChanged(product: CartItem2, selected: Boolean) {
        presenter.addProduct(
            product,
            EntryPoint.SEARCH.toProductGroupInfo(),
            ProductActionParams(
                ProductAction.ADD,
                ProductSource.SEARCH,
                if (selected) ProductButton.BUY else ProductButton.PLUS_BUTTON
            ),
            null,
            null
        )
    }

    override val rootView: View
        get() = binding.root

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled filter screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // FilterActivity request code
            3499 -> {
                // The sort order comes back as an enum ordinal. A value of -1, which is also the
                // default when the extra is absent, leaves sortOrder null; any other value indexes
                // SortOrder.values(), so 0 picks the first constant, and it must be a valid
                // ordinal.
                val sortOrder = data
                    ?.getIntExtra("FilterActivity.FilterSortOrder.Result", -1)
                    ?.takeIf { it != -1 }
                    ?.let { SortOrder.values()[it] }

                val categories: ArrayList<ProductFilterWithDisplayName>? = data?.getParcelableArrayListExtra(
                        "FilterActivity.Filters.Result"
                    )

                // The filter list is required. Without it nothing is applied, not even a valid
                // sort order, and only a warning is logged.
                categories?.let {
                    presenter.applySortAndFilters(sortOrder, it)
                } ?: Logger.warn("Missing results from FilterActivity")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before either branch runs.
        activity?.hideKeyboard()
        // Back is always consumed here; only when the base class did not handle it does the
        // presenter decide what going back means for the search.
        return if (!super.onBackPressed()) {
            presenter.onBackPressed()
            true
        } else {
            true
        }
    }

    /** create() passes no query, so the search starts empty. */
    private fun getSearchQuery(): String? = null

    /**
     * Injection has to come before attachView and restoreState, both of which use the presenter;
     * on a fresh start the restored state is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchComponent.builder()
            .activityComponent(requireActivity().component)
            .searchModule(SearchModule(getSearchQuery() ?: ""))
            .build()
            .inject(this)
        presenter.attachView(this)
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        adapter = ProductSearchAdapter(requireContext())
        adapter.listener = this

        // View types 12 and 13 bring the list back to the top when they change
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Example: a change starting at 0 whose first item is type 12 scrolls to the top; a
            // change starting at 5 scrolls only if the item at 5 is type 13. The size check keeps
            // the type lookup inside the current items.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                val position = positionStart
                if (position == 0 && adapter.getItemViewType(position) == 12) {
                    binding.recyclerView.scrollToPosition(0)
                    return
                }
                if (position < adapter.state.items.size && adapter.getItemViewType(position) == 13) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

            // Positions are checked against the list after the removal. If the item now at
            // positionStart is type 13 or 12, the list scrolls to the top, and any removal
            // starting at 0 does the same.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                val position = positionStart
                if (position < adapter.state.items.size && adapter.getItemViewType(position) == 13) {
                    binding.recyclerView.scrollToPosition(0)
                    return
                }
                if (position < adapter.state.items.size && adapter.getItemViewType(position) == 12) {
                    binding.recyclerView.scrollToPosition(0)
                    return
                }
                if (position == 0) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

        }
        adapter.registerAdapterDataObserver(dataObserver!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProductSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The span lookup is swapped for the default and the adapter is removed from the list before
     * _binding is nulled, so the dropped views keep no reference to these objects.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null

        binding.query.hideKeyboard()
        binding.query.clearFocus()
        // The watcher and editor listener are removed, so the old field no longer calls into the
        // presenter.
        binding.query.setTextWatcher(null)
        binding.query.setOnEditorActionListener(null)
        _binding = null
    }

    /**
     * Undoes the onCreate setup: detaches the presenter, unregisters the observer, then clears the
     * adapter's and the host's listeners.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        dataObserver?.also(adapter::unregisterAdapterDataObserver)
        dataObserver = null
        adapter.listener = null
        listener = null
    }

    override fun onPause() {
        super.onPause()
        binding.query.hideKeyboard()
        binding.query.clearFocus()
    }

    /**
     * Stored under the same key that restoreState reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "se.meldenia.coop:PRESENTER_STATE",
            presenter.saveState()
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarHelper.setupToolbar(this, binding.toolbar, showBackArrow = false)
        setupQueryField(binding.query)
        // A tap on clear calls presenter.hideKeyboard, then, in a coroutine on the fragment's
        // lifecycleScope, refocuses the query and toggles the soft keyboard with SHOW_FORCED.
        binding.clear.setOnClickListener { _ ->
            presenter.hideKeyboard()
            lifecycleScope.launch {
                binding.query.requestFocus()
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

        }
        binding.recyclerView.adapter = adapter
        // Two columns: the lookup gives span 1 to view type 21 and span 2 to every other type, so
        // type 21 items sit two per row and all others fill a whole row.
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                    // View type 21 takes a single column, everything else the full width
                    override fun getSpanSize(position: Int) = when(adapter.getItemViewType(position)){
                        21 -> 1
                        else -> 2
                    }

                }
            }
        // The load-more callback posts presenter.hideLoading to the main thread.
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onLoadMore() {
                MainThreadExecutor.post(Runnable {
                    presenter.hideLoading()
                })
            }
        })
        // Spacing is set up for the same two columns and lists type 21, the one type the lookup
        // gives a single column.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                2,
                listOf(
                    21
                ),
                10,
                16
            )
        )
        val itemAnimator = binding.recyclerView.itemAnimator
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // The back button goes straight to the presenter and skips the fragment's onBackPressed,
        // so this path does not hide the keyboard.
        binding.back.setOnClickListener {
            presenter.onBackPressed()
        }
        binding.filter.setOnClickListener {
            openFilter()
        }
    }

    /**
     * Tints the field's compound drawables green, then wires the watcher and the search-key
     * listener.
     */
    private fun setupQueryField(text: EditText) {
        text.tintCompoundDrawables(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green
                )
            )
        )
        text.setTextWatcher(queryWatcher)
        text.setOnEditorActionListener(queryActionListener)
        if (firstFocus) {
            firstFocus = false
            text.requestFocus()
            // The cursor goes to the end of any existing text before the keyboard is shown.
            text.setSelection(text.text.length)
            text.showKeyboard()
        } else {
            text.clearFocus()
        }
    }

    /**
     * Needs the presenter's suggestion pair, whose first value is the query and second the
     * filters. If either is missing, or the raw filters are null or empty, it logs a warning and
     * opens nothing; without a context it does nothing at all.
     */
    fun openFilter(){
        context?.let {
            val suggestion = presenter.getSuggestionMap()
            val filters = suggestion?.second
            val query = suggestion?.first
            if (query == null || filters == null || filters.rawFilters.isNullOrEmpty()) {
                Logger.warn("Can't start filter activity, missing required data")
                return@let
            }
            // Missing current filters become an empty selection.
            val selected = presenter.getCurrentFiltersForQuery()?.activeFilters.orEmpty()
            val intent = FilterActivity.createForQuery(
                it,
                query,
                filters,
                presenter.getSortOrder(),
                selected,
                presenter.isSearchActive()
            )
            binding.query.clearFocus()
            // The same request code that onActivityResult matches.
            startActivityForResult(intent, 3499)
        }
    }

    companion object {
        /**
         * Takes no arguments, matching getSearchQuery returning null, so SearchModule receives an
         * empty query.
         */
        fun create(): ProductSearchFragment = ProductSearchFragment()
    }
}
