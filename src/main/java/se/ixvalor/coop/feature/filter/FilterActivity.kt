/*
 * Hosts the product filter screen. onCreate reads the search source (query, category or promo
 * type), raw filters, sort order and active filters from intent extras. It builds a
 * FilterComponent around a FilterStore holding them, injects the presenter and shows a
 * BriveTecFragment. That fragment calls back through BriveTecListener: applying returns the
 * presenter's sort order and filters in a RESULT_OK intent, and going back just finishes. The
 * companion factories write the extras onCreate reads, carrying enums as ordinals.
 */
package se.ixvalor.coop.feature.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import app.core.BaseActivity
import app.binding.ActivityFilterBinding
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SearchParams
import app.filter.model.SortOrder
import app.filter2.FilterComponent
import app.filter2.FilterComponentFactory
import app.filter2.FilterComponentProvider
import app.filter2.FilterStore
import app.ixradex.FloatUtils
import app.screen.Screen
import filter.BriveTecFragment
import mvp.BaseView2
import app.ixradex.componentOf
import se.ixvalor.coop.R
import shop.navigation.PriroVanType

class FilterActivity : BaseActivity(), BaseView2, FilterComponentProvider,
    BriveTecFragment.BriveTecListener {

    /**
     * Returns the lateinit component, so it is only usable once onCreate has built it; on the
     * branch that finishes early it is never set.
     */
    override fun getFilterComponent(): FilterComponent = component

    private lateinit var binding: ActivityFilterBinding

    /**
     * Used as the presenter: attached, restored, started, stopped and saved here. Nothing in this
     * class assigns it, and the early-finish branch of onCreate skips injection, which is why
     * onDestroy checks isInitialized.
     */
    lateinit var presenter: SearchParams

    /**
     * Created with each activity instance, so every recreation gets a fresh fragment, which
     * showFragment puts in place of any restored one.
     */
    private val overviewFragment: BriveTecFragment = BriveTecFragment.createInstance()

    lateinit var component: FilterComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val query = intent.getStringExtra(INTENT_QUERY)
        val categoryId = intent.getStringExtra(INTENT_CATEGORY_ID)

        // A value of -1 means no promo type was passed. Any other value indexes
        // PriroVanType.values(), so the enum declaration order must match the sender's, and an
        // out-of-range value throws.
        val priroVanTypeOrdinal =
            intent.getIntExtra(INTENT_PRODUCT_PROMO_TYPE, -1).takeIf { it != -1 }
        val priroVanType =
            priroVanTypeOrdinal?.let { PriroVanType.values()[it] }

        val initialRawFilters = intent.getParcelableExtra<RawFiltersWithQuantity>(INTENT_RAW_FILTERS)

        // Same -1 convention as the promo type: with ordinal 2 sent, SortOrder.values()[2] is
        // used; with no extra, the order stays null.
        val initialFilterSortOrderOrdinal = intent.getIntExtra(INTENT_FILTER_SORT_ORDER, -1)
            .takeIf { it != -1 }
        val initialFilterSortOrder = initialFilterSortOrderOrdinal?.let { SortOrder.values()[it] }

        val initialActiveFilters =
            intent.getParcelableArrayListExtra<ProductFilterWithDisplayName>(INTENT_ACTIVE_FILTERS)

        // Defaults to false when absent and goes to FilterStore unchanged.
        val initialFilterSortOrderNoneSelection =
            intent.getBooleanExtra(INTENT_FILTER_SORT_ORDER_NONE_SELECTION, false)

        // Raw filters and active filters are both required. Without either, the activity finishes
        // without building a component.
        if (initialRawFilters != null && initialActiveFilters != null) {

            // Built before super.onCreate, which restores saved fragments; a restored fragment
            // that asks getFilterComponent then finds the component already set.
            component = FilterComponentFactory.newBuilder()
                .setCoopComponent(componentOf(this))
                .setFilterModule(
                    FilterStore(
                        query,
                        categoryId,
                        priroVanType,
                        initialRawFilters,
                        initialFilterSortOrder,
                        initialActiveFilters,
                        initialFilterSortOrderNoneSelection
                    )
                )
                .build()

            super.onCreate(savedInstanceState)
            // Injection follows super.onCreate and must precede every presenter call below.
            component.inject(this)

            // The binding must exist before showFragment, which posts onto
            // binding.fragmentContainer.
            binding = ActivityFilterBinding.inflate(layoutInflater)
            setContentView(binding.root)
            presenter.attachView(this)
            // On first launch savedInstanceState is null, so restoreState receives null; after
            // recreation it gets what onSaveInstanceState stored.
            presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE_KEY))

            showFragment(overviewFragment)
        } else {
            // super.onCreate still runs on this path, as Android requires of every onCreate
            // override, before the activity finishes.
            super.onCreate(savedInstanceState)
            finish()
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Replaces whatever the container holds. commitAllowingStateLoss does not throw if state
        // was already saved, at the cost that this change may be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()

        // Posted to the container rather than run now, so the decor view is asked to re-dispatch
        // insets later and the new fragment's views can receive them.
        binding.fragmentContainer.post { applyWindowInsets(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(PRESENTER_STATE_KEY, presenter.saveState())
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::presenter.isInitialized) presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen counts as another screen view.
        firebaseTracker.logScreen(this, Screen.ShopFilter())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    private fun applyWindowInsets(activity: FilterActivity) {
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    /*** BriveTecFragment.BriveTecListener methods below ***/
    override fun onApplyFilters() {
        sendResultAndFinish()
    }

    /**
     * No setResult call here, so the caller receives RESULT_CANCELED and no data.
     */
    override fun onNavigateBack() {
        finish()
    }

    private fun sendResultAndFinish() {
        val resultIntent = Intent().apply {
            // Sort order travels as its ordinal, or null when unset; mapping the number back
            // through SortOrder.values() needs the same enum order on both sides.
            putExtra(INTENT_FILTER_SORT_ORDER_RESULT, presenter.sortOrder?.ordinal)
            // Copied into an ArrayList, the type this extra requires; null filters leave the extra
            // null.
            putParcelableArrayListExtra(
                INTENT_FILTERS_RESULT,
                presenter.filters?.let { FloatUtils.toArrayList(it) }
            )
        }

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /*** Companion object  ***/
    companion object {

        /**
         * Starts filtering from a category; query and promo type stay null.
         */
        fun createForCategory(
            context: Context,
            categoryId: String?,
            initialRawFilters: RawFiltersWithQuantity,
            initialFilterSortOrder: SortOrder?,
            initialActiveFilters: List<ProductFilterWithDisplayName>,
            initialFilterSortOrderNoneSelection: Boolean
        ): Intent {
            return createIntent(
                context = context,
                categoryId = categoryId,
                initialRawFilters = initialRawFilters,
                initialFilterSortOrder = initialFilterSortOrder,
                initialActiveFilters = initialActiveFilters,
                initialFilterSortOrderNoneSelection = initialFilterSortOrderNoneSelection
            )
        }

        /**
         * Starts filtering from a promo type, which is sent as its ordinal.
         */
        fun createForPromoType(
            context: Context,
            priroVanType: PriroVanType,
            initialRawFilters: RawFiltersWithQuantity,
            initialFilterSortOrder: SortOrder?,
            initialActiveFilters: List<ProductFilterWithDisplayName>,
            initialFilterSortOrderNoneSelection: Boolean
        ): Intent {
            return createIntent(
                context = context,
                priroVanType = priroVanType,
                initialRawFilters = initialRawFilters,
                initialFilterSortOrder = initialFilterSortOrder,
                initialActiveFilters = initialActiveFilters,
                initialFilterSortOrderNoneSelection = initialFilterSortOrderNoneSelection
            )
        }

        /**
         * Starts filtering from a search query; category and promo type stay null.
         */
        fun createForQuery(
            context: Context,
            query: String?,
            initialRawFilters: RawFiltersWithQuantity,
            initialFilterSortOrder: SortOrder?,
            initialActiveFilters: List<ProductFilterWithDisplayName>,
            initialFilterSortOrderNoneSelection: Boolean
        ): Intent {
            return createIntent(
                context = context,
                query = query,
                initialRawFilters = initialRawFilters,
                initialFilterSortOrder = initialFilterSortOrder,
                initialActiveFilters = initialActiveFilters,
                initialFilterSortOrderNoneSelection = initialFilterSortOrderNoneSelection
            )
        }

        /**
         * Shared builder behind the public factories. Each factory sets at most one of query,
         * categoryId and priroVanType.
         */
        private fun createIntent(
            context: Context,
            query: String? = null,
            categoryId: String? = null,
            priroVanType: PriroVanType? = null,
            initialRawFilters: RawFiltersWithQuantity,
            initialFilterSortOrder: SortOrder?,
            initialActiveFilters: List<ProductFilterWithDisplayName>,
            initialFilterSortOrderNoneSelection: Boolean
        ): Intent {
            return Intent(context, FilterActivity::class.java).apply {
                putExtra(INTENT_QUERY, query)
                putExtra(INTENT_CATEGORY_ID, categoryId)
                // Null when there is no promo type, otherwise an index that onCreate feeds back
                // into PriroVanType.values().
                putExtra(INTENT_PRODUCT_PROMO_TYPE, priroVanType?.ordinal)
                putExtra(INTENT_RAW_FILTERS, initialRawFilters)
                putExtra(INTENT_FILTER_SORT_ORDER, initialFilterSortOrder?.ordinal)
                putExtra(
                    INTENT_ACTIVE_FILTERS,
                    FloatUtils.toArrayList(initialActiveFilters)
                )
                putExtra(
                    INTENT_FILTER_SORT_ORDER_NONE_SELECTION,
                    initialFilterSortOrderNoneSelection
                )
            }
        }

        private const val INTENT_QUERY = "FilterActivity.Query"
        private const val INTENT_CATEGORY_ID = "FilterActivity.CategoryId"
        private const val INTENT_PRODUCT_PROMO_TYPE = "FilterActivity.PriroVanType"
        private const val INTENT_RAW_FILTERS = "FilterActivity.RawFilters"
        private const val INTENT_FILTER_SORT_ORDER = "FilterActivity.FilterSortOrder"
        private const val INTENT_FILTER_SORT_ORDER_NONE_SELECTION =
            "FilterActivity.FilterSortOrderNoneSelection"
        private const val INTENT_ACTIVE_FILTERS = "FilterActivity.ActiveFilters"
        /**
         * Keys for the result intent built in sendResultAndFinish.
         */
        private const val INTENT_FILTER_SORT_ORDER_RESULT = "FilterActivity.FilterSortOrder.Result"
        private const val INTENT_FILTERS_RESULT = "FilterActivity.Filters.Result"

        /**
         * Same string as in ZalraBexActivity; each activity's saved bundle is its own, so the two
         * never meet.
         */
        private const val PRESENTER_STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"
    }
}
