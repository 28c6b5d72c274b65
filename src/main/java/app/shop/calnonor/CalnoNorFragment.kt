/*
 * Shows the browse grid for one level of a category navigation stack, which arrives in the
 * fragment arguments from newInstance. onCreate builds the presenter through the parent's
 * component. onResume starts the presenter at most once until onStop, and the presenter state is
 * saved and restored under one bundle key. The presenter pushes rows through showItems into the
 * adapter. Adapter callbacks go either to the presenter as product actions or to the host Listener
 * for navigation, filtering and refresh. Filter results come back through onActivityResult and are
 * handed to the presenter.
 */
package app.shop.calnonor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CalnoNorBinding
import app.cart.BaseSearchFragment
import app.cart4.EntryPoint
import app.cart4.ProductCategory
import app.core.TrackingEvent
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import logging.Logger
import app.navigation.ScreenName
import injection.PresenterInjector
import app.product.CartItem2
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import app.calnonor.CalnoNorNavigationState
import app.calnonor.ProductSectionNodeInfo
import app.calnonor2.CalnoNorPresenter
import app.calnonor2.CalnoNorView
import app.screen.Screen
import app.threading.MainThreadExecutor
import app.ixradex.FloatUtils
import common.util.KeyboardUtils
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.filter.FilterActivity
import productdetail.component.CalnoNorComponentHost
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.coop.ui.OnScrollListener
import se.ixvalor.data.ApiProductIdentifier

class CalnoNorFragment : BaseSearchFragment(), CalnoNorView,
    CalnoNorAdapter.CalnoNorListener {

    /**
     * Set by the injector's navigate(this) call in onCreate; reading it earlier throws.
     */
    @Inject
    override lateinit var presenter: CalnoNorPresenter
    private lateinit var adapter: CalnoNorAdapter
    /**
     * Stops onResume from calling presenter.start again while already started. onStop resets it,
     * so each stop is followed by one fresh start.
     */
    private var started: Boolean = false
    /**
     * Host callbacks, cleared in onDetach. Every call goes through ?., so callbacks with no
     * listener set do nothing.
     */
    private var listener: CalnoNorFragment.Listener? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var bindingOrNull: CalnoNorBinding? = null

    private val navigator: TrackingEvent = TrackingEvent.ScreenTracking(Screen.ShopCategoriesProducts())

    /**
     * Read lazily from the arguments on first use. requireNotNull throws if the fragment was
     * created without the bundle that newInstance puts there.
     */
    private val navigationStateStack: List<CalnoNorNavigationState>
        by lazy { requireNotNull(arguments?.getParcelableArrayList(NAVIGATION_STATE_KEY)) }

    /**
     * Throws a NullPointerException if used outside the view's lifetime.
     */
    private val binding: CalnoNorBinding
        get() = bindingOrNull!!

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Requires the parent fragment to implement CalnoNorComponentHost; the
        // cast throws otherwise. A missing screen name becomes an empty ScreenName.
        PresenterInjector.create(this) {
            val parentComponent =
                (parentFragment as CalnoNorComponentHost).getComponent()
            parentComponent.screenNavigatorBuilder()
                .withCalnoNorModule(ScreenName(referrer() ?: ""))
                .withNavigationStack(navigationStateStack).build()
        }.navigate(this)
        // Created once per fragment, not per view, so it outlives view recreation and is
        // reattached in onViewCreated.
        adapter = CalnoNorAdapter(requireContext()).apply { listener = this@CalnoNorFragment }
        presenter.attachView(this)
        // On a first creation the bundle is null, so restoreState receives null. The key must
        // match the one used in onSaveInstanceState.
        presenter.restoreState(bundle?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        started = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingOrNull = CalnoNorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replaces the span lookup and drops the adapter so the RecyclerView no longer holds the
        // lookup and adapter created in onViewCreated. The binding is nulled last because these
        // lines still read it.
        val lm = (binding.recyclerView.layoutManager as? GridLayoutManager)
        lm?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null
        bindingOrNull = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate and, with the nulled listeners, removes the references
        // to this fragment.
        presenter.detachView()
        adapter.listener = null
        listener = null
    }

    override fun onResume() {
        super.onResume()
        if (!started) {
            presenter.start()
            started = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads in restoreState.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        started = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == FILTER_REQUEST_CODE) {
            // A missing extra reads as -1 and becomes a null sort order. Any other value is an
            // index into SortOrder.values(), so 0 gives the first declared constant.
            val sortOrder = data?.getIntExtra("FilterActivity.FilterSortOrder.Result", -1)
                ?.takeIf { it != -1 }
                ?.let { SortOrder.values()[it] }
            val filters =
                data?.getParcelableArrayListExtra<ProductFilterWithDisplayName>("FilterActivity.Filters.Result")
            // Without the filter list, nothing is applied, not even a sort order that was
            // returned.
            if (filters != null) {
                presenter.applyFilters(sortOrder, filters)
            } else {
                Logger.error("Missing results from FilterActivity")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        // When the base class does not consume back, the listener handles navigation and true is
        // returned; when the base class did consume it, true is returned as well.
        if (!super.onBackPressed()) {
            listener?.onBackNavigation()
            return true
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With two spans, two ProductItem rows (type 12) sit side by side, while a TitleItem (type
        // 1) or SpacerItem (type 2) fills the whole row.
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        val sizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (HALF_SPAN_VIEW_TYPES.contains(adapter.getItemViewType(position))) 1 else SPAN_COUNT
        }
        layoutManager.spanSizeLookup = sizeLookup
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object :
            OnScrollListener() {
            override fun onLoadMore() {
                // Posted rather than run inside the scroll callback, so the reload happens after
                // the current scroll pass.
                MainThreadExecutor.post { presenter.reloadItems() }
            }
        })
        // Configured for view type 12 only. The second decoration covers types 20 and 21, with
        // different spacing arguments.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                SPAN_COUNT,
                listOf(12),
                10,
                16
            )
        )
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                SPAN_COUNT,
                listOf(20, 21),
                16, 16
            )
        )
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // With no item animator, every adapter update is drawn without animation.
        binding.recyclerView.itemAnimator = null
    }

    override fun showItems(items: List<BrowseItem>) {
        adapter.setItems(items)
    }

    override fun getNavigator() = navigator

    override fun onCategorySelected(category: ProductCategory) {
        listener?.onCategorySelected(category)
    }

    override fun onProductSelected(section: ProductSectionNodeInfo) {
        listener?.onSectionSelected(section)
    }

    override fun setFilterEnabled(enabled: Boolean) {
        // Even when enabled, buildFilterIntent can return null, so the listener may receive null
        // in both cases.
        listener?.showFilterActivity(if (enabled) buildFilterIntent() else null)
    }

    override fun onShowAllClicked() {
        // Requires a non-empty stack whose last entry has a non-null node; otherwise this throws.
        listener?.showSection(navigationStateStack.last().node!!)
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onPromoShown() {
        listener?.onRefresh()
    }

    override fun onProductDetailClicked(product: CartItem2) {
        presenter.performProductAction(
            product,
            groupInfo(),
            ProductActionParams(
                ProductAction.REMOVE,
                ProductSource.BROWSE,
                ProductButton.MINUS_BUTTON
            )
        )
    }

    override fun onProductAddClicked(cartItem: CartItem2) {
        presenter.addProduct(
            cartItem, groupInfo(), ProductActionParams(
                ProductAction.ADD, ProductSource.BROWSE, ProductButton.PLUS_BUTTON
            )
        )
    }

    override fun onFavoriteChanged(product: CartItem2, favorite: Boolean) {
        presenter.addProduct(
            product, groupInfo(), ProductActionParams(
                ProductAction.ADD, ProductSource.BROWSE,
                if (favorite) ProductButton.BUY else ProductButton.PLUS_BUTTON
            )
        )
    }

    override fun onProductRemoveClicked(product: CartItem2) {
        listener?.onProductClicked(product, groupInfo())
    }

    override fun setRefreshing(refreshing: Boolean) {
        listener?.setRefreshing(refreshing)
    }

    override fun onSortOrderSelected(sortOrder: Int) {
        listener?.onSortOrderSelected(sortOrder)
    }

    override fun updateFilterCount(count: Int) {
        // A count of 3 gives the product_amount plural formatted with 3. Zero or a negative count
        // passes null, clearing the label.
        listener?.showFilterLabel(
            when {
                count > 0 -> resources.getQuantityString(R.plurals.product_amount, count, count)
                else -> null
            }
        )
    }

    override fun onQuantityConfirmed(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        oldAmount: Int,
        newAmount: Int
    ) {
        // No action is given, only the source and a manual button method. The old and new amounts
        // go along so the presenter can work out the change.
        presenter.changeManualAmount(
            apiProductIdentifier,
            product,
            oldAmount,
            newAmount,
            groupInfo(),
            ProductActionParams(
                from = ProductSource.BROWSE, method = ProductButton.MANUAL
            )
        )
    }

    /**
     * Reads the presenter's group id at each call, so every product action carries the current
     * group.
     */
    private fun groupInfo() = ProductGroupInfo(
        EntryPoint.BROWSE, presenter.getGroupId()
    )

    override val rootView: View
        get() = binding.root

    private fun buildFilterIntent(): Intent? {
        // Returns null once the fragment is detached and has no context.
        val context = context ?: return null
        val filterQueryAndFilters = presenter.filterQueryAndFilters()
        val filterQuery = filterQueryAndFilters?.first
        val rawFilters = filterQueryAndFilters?.second
        // Both a non-empty filter query and a non-empty raw filter list are required. If either is
        // missing, null is returned and the filter screen is not built.
        if (filterQuery.isNullOrEmpty() || rawFilters?.rawFilters.isNullOrEmpty()) {
            Logger.error("Can't start filter activity, missing required data")
            return null
        }
        val filterState = presenter.filterState()
        val sortOrder = filterState?.sortOrder
        // With no filter state, the intent gets a null sort order and no active filters.
        val activeFilters = filterState?.filters ?: emptyList()
        return FilterActivity.createForCategory(
            context, filterQuery, rawFilters, sortOrder, activeFilters, presenter.showFilterBar()
        )
    }

    /**
     * Implemented by the host that receives navigation, filter and refresh events from this
     * fragment.
     */
    interface Listener {
        fun onCategorySelected(cat: ProductCategory)
        fun onSectionSelected(section: ProductSectionNodeInfo)
        fun showSection(section: ProductSectionNodeInfo)
        fun onProductClicked(product: CartItem2, groupInfo: ProductGroupInfo)
        fun onBackNavigation()
        fun showFilterActivity(intent: Intent?)
        fun onRefresh()
        fun setRefreshing(refreshing: Boolean)
        fun onSortOrderSelected(sortOrder: Int)
        fun showFilterLabel(filterCount: String?)
    }

    companion object Factory {
        // View types that take a single column of the grid
        private val HALF_SPAN_VIEW_TYPES: List<Int> = listOf(12, 20, 21)

        private const val SPAN_COUNT: Int = 2
        /**
         * Only results carrying this request code are read in onActivityResult.
         */
        private const val FILTER_REQUEST_CODE: Int = 4971
        private const val NAVIGATION_STATE_KEY: String = "CalnoNorFragment.NavigationState.key"

        /**
         * The stack is copied into an ArrayList so it can be stored as a parcelable list under
         * NAVIGATION_STATE_KEY, where navigationStateStack reads it back.
         */
        fun newInstance(navigationStateStack: List<CalnoNorNavigationState>): CalnoNorFragment {
            val instance = CalnoNorFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                NAVIGATION_STATE_KEY,
                FloatUtils.toArrayList(navigationStateStack)
            )
            instance.arguments = bundle
            return instance
        }
    }
}
