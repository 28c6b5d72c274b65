/*
 * Shows one brand's point shop products in a two-column grid, with headers and status rows
 * spanning the full width. The brand name arrives in the fragment arguments from newInstance.
 * onCreate uses it to build a BrandComponent that supplies the presenter, which is then attached,
 * restored from saved state and started and stopped with the fragment. The presenter calls back
 * through RalveVioView with brand items and the point balance, which go to the adapter and the
 * balance text. Product taps reach onProductClick only between onStart and onStop, while the
 * fragment is the adapter's listener.
 */
package se.ixvalor.coop.feature.profilenavigation.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RalveVioBrandBinding
import app.brand.BrandName
import app.brand.BrandComponent
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.ralvevio.RalveVioPresenterContract
import app.ralvevio.RalveVioView
import app.ixradex.StringFormatter
import app.ixradex.ToolbarHelper
import app.ixradex.getAppComponent
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.screen.Screen
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.data.mobileapi.RalveVioProduct

/**
 * Displays the point shop products of a single brand.
 */
class BrandFragment : BaseFragment(), RalveVioView, BrandAdapter.Listener {
    companion object {
        private const val SPAN_COUNT = 2

        private const val BRAND_ARGS = "BRAND_ARGS"

        private const val PRESENTER_STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"

        /**
         * The name is the only argument, and onCreate reads it back with requireNotNull, so a
         * fragment created without it fails at once.
         */
        fun newInstance(brandName: String): BrandFragment {
            return BrandFragment().apply {
                val bundle = Bundle()
                bundle.putString(BRAND_ARGS, brandName)

                this.arguments = bundle
            }
        }
    }

    lateinit var brandName: String

    private var listener: Listener? = null

    @Inject
    lateinit var presenter: RalveVioPresenterContract

    lateinit var adapter: BrandAdapter

    override val screenTracking = TrackingEvent.ScreenTracking(Screen.RalveVioProductsScreen())

    private var _binding: RalveVioBrandBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private val binding: RalveVioBrandBinding
        get() = _binding!!

    override fun showPointBalance(points: Int) {
        binding.currentBalance.text = getString(R.string.point_shop_point_cost, StringFormatter.formatNumber(points))
        binding.currentBalance.visibility = View.VISIBLE
    }

    override fun onProductClick(ralveVioProduct: RalveVioProduct) {
        navigate(Destination.ZenbeFen(ralveVioProduct))
    }

    override fun showBrands(list: List<BrandItem>) {
        adapter.updateItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandName = requireNotNull(arguments?.getString(BRAND_ARGS))

        // presenter is an injected lateinit field, so the component has to be built and given this
        // fragment before the presenter is used on the next lines.
        BrandComponent.builder()
            .withAppModule(requireActivity().getAppComponent())
            .withModule(BrandName(brandName))
            .build()
            .openBrand(this)

        presenter.attachView(this)
        // On first creation savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE_KEY))

        // Created once per fragment rather than once per view, so its items outlive view
        // destruction and are reattached in onViewCreated.
        adapter = BrandAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RalveVioBrandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null

        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putParcelable(PRESENTER_STATE_KEY, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()

        // The listener is set here and cleared in onStop, so taps are only forwarded while the
        // fragment is started.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()

        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = brandName
        ToolbarHelper.setupToolbar(this, binding.toolbar, true)

        // Without this call, the toolbar's home button does not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        binding.recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            // Products take one column each, every other row spans the full width
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With SPAN_COUNT 2, a header at position 0 fills a row by itself, and
                    // products at positions 1 and 2 share the next row.
                    return if (adapter.getItemViewType(position) == BrandItem.BRAND_PRODUCT) 1 else SPAN_COUNT
                }
            }
        }

        binding.recyclerView.adapter = adapter

        // Spacing is set up for product cells only, with a 12 dp edge and no gap between them.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                context = requireContext(),
                spanCount = SPAN_COUNT,
                itemViewTypes = listOf(BrandItem.BRAND_PRODUCT),
                spacingBetweenItemsInDp = 0,
                spacingEdgeInDp = 12
            )
        )

        binding.search.isVisible = false
    }

    interface Listener

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
