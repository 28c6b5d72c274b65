/*
 * Shows one product's details as a vertical list driven by an injected presenter. It forwards user
 * actions (quantity changes, cart add and remove, score, related product taps) either to that
 * presenter or to the host listener. Arguments written by the companion factories are read back in
 * onCreate, which builds the injection component from them, injects the presenter, attaches this
 * view and restores saved presenter state. The presenter pushes ViewState back through
 * showProductState. Presenter start and stop follow onStart and onStop, the view binding exists
 * only between onCreateView and onDestroyView, and the presenter is detached in onDetach.
 */
package se.ixvalor.coop.feature.productdetail

import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cart.BaseSearchFragment
import app.core.TrackingEvent
import app.binding.ProductDetailBinding
import app.productdetail.di.ProductDetailModule
import app.productdetail.di.ProductDetailComponentFactory
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.ixradex.ToolbarHelper
import app.ixradex.activityComponent
import injection.PresenterInjector
import javax.inject.Inject
import app.product.CartItem2
import app.product.ProductReference
import app.productdetail.ProductDetailView
import app.productdetail.ProductDetailView2
import app.productdetail.ProductSection
import app.productdetail.ViewState
import app.screen.Navigation
import se.ixvalor.common.R
import se.ixvalor.coop.feature.shopnavigation.hd.HdWebActivity
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

class ProductDetailFragment : BaseSearchFragment(), ProductDetailView2,
    ProductDetailAdapter.Listener {
    /**
     * The public keys are shared with the activity's intent extras. KEY_PRESENTER_STATE is used
     * only for this fragment's saved instance state.
     */
    companion object ProductDetailFragmentFactory {
        const val KEY_PRODUCT_GROUP_INFO = "ProductDetailFragment.ProductGroupInfo.key"
        const val KEY_TRACKING_DATA = "ProductDetailFragment.ProductTrackingData.key"
        const val KEY_API_PRODUCT_IDENTIFIER = "ProductDetailFragment.apiProductIdentifier.key"
        const val KEY_PRODUCT_SLOT_ID = "ProductDetailFragment.Product.slotID"
        const val KEY_CAMPAIGN = "ProductDetailFragment.Campaign"
        internal const val KEY_PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"

        /**
         * Builds arguments from a bare EAN with SEARCH group info and no tracking data. No
         * campaign key is written, so onCreate reads campaign as null, and a null slotId stays
         * null because there is no tracking data to fall back on.
         */
        fun newInstanceForEan(productEan: String, slotId: String?): ProductDetailFragment {
            val productDetailFragment = ProductDetailFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable(
                    KEY_API_PRODUCT_IDENTIFIER, ApiProductIdentifier(
                        ProductReference.ProductEan
                            (productEan),
                        null
                    )
                )
                putParcelable(
                    KEY_PRODUCT_GROUP_INFO,
                    ProductGroupInfo
                        (EntryPoint.SEARCH, null)
                )
                putParcelable(KEY_TRACKING_DATA, null)
                putString(
                    KEY_PRODUCT_SLOT_ID,
                    slotId
                )
            }
            productDetailFragment.arguments = bundle
            return productDetailFragment
        }

        /**
         * Unlike newInstanceForEan, this writes the campaign key too. Callers that omit
         * fromCampaign get the default value rather than null.
         */
        fun newInstance(
            apiProductIdentifier: ApiProductIdentifier, fromGroup: ProductGroupInfo,
            productTrackingData: ProductTrackingData?, slotId: String?, fromCampaign: String? =
                ""
        ): ProductDetailFragment {
            val productDetailFragment = ProductDetailFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable(KEY_API_PRODUCT_IDENTIFIER, apiProductIdentifier)
                putParcelable(
                    KEY_PRODUCT_GROUP_INFO,
                    fromGroup
                )
                putParcelable(
                    KEY_TRACKING_DATA,
                    productTrackingData
                )
                putString(
                    KEY_PRODUCT_SLOT_ID,
                    slotId
                )
                putString(KEY_CAMPAIGN, fromCampaign)
            }
            productDetailFragment.arguments = bundle
            return productDetailFragment
        }
    }

    /**
     * Implemented by the host: onProductAction opens another product, and onNavigateBack decides
     * whether to pop or leave.
     */
    interface ProductDetailListener {
        fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo)
        fun onNavigateBack()
    }

    private lateinit var adapter: ProductDetailAdapter

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws
     * NullPointerException outside that window, including through rootView.
     */
    private var _binding: ProductDetailBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Always the same ScreenTracking event for the product detail route, created once per fragment
     * instance.
     */
    override val screenTracking: TrackingEvent
        get() = items

    override val rootView: View
        get() = binding.layout

    /**
     * Filled by inject in onCreate; any providePresenter call before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    public override lateinit var presenter: ProductDetailView

    private val items: TrackingEvent = TrackingEvent.ScreenTracking(Navigation
        .ProductDetailRoute())
    private var listener: ProductDetailListener? = null

    /**
     * Copied from arguments in onCreate. trackingData is later passed with every add-to-cart call.
     */
    private var trackingData: ProductTrackingData? = null
    private var slotId: String? = null
    private var campaign: String? = null

    fun providePresenter(): ProductDetailView {
        return presenter
    }

    /**
     * The title is replaced only when the state carries one, so a null title keeps the previous
     * text.
     */
    override fun showProductState(viewState: ViewState) {
        viewState.title?.let {
            binding.toolbar.root.title = it
        }
        adapter.setItems(viewState.items)
    }

    fun setListener(listener: ProductDetailListener?) {
        this.listener = listener
    }

    /**
     * Goes through changeQuantity with RELATED group info and manual item-button params.
     */
    override fun onRelatedProductClick(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2, position: Int, index: Int
    ) {
        providePresenter().changeQuantity(
            apiProductIdentifier,
            product, position, index, EntryPoint.RELATED.toProductGroupInfo(), ProductActionParams
                (
                from = ProductSource.ITEM, method = ProductButton.MANUAL
            )
        )
    }

    /**
     * Reuses the related-product path, passing quantity and minimumQuantity in the position and
     * index slots.
     */
    override fun onQuantityConfirmed(apiProductIdentifier: ApiProductIdentifier, product: CartItem2, quantity: Int, minimumQuantity: Int) {
        onRelatedProductClick(apiProductIdentifier, product, quantity, minimumQuantity)
    }

    override fun onProductClick(product: CartItem2, fromGroup: ProductGroupInfo) {
        listener?.onProductAction(product, fromGroup)
    }

    /**
     * isBuy selects BUY or PLUS_BUTTON as the button. The slot comes from the caller, not from the
     * fragment's own slotId.
     */
    override fun onAddToCart(product: CartItem2, fromGroup: ProductGroupInfo, isBuy: Boolean, slot:
    String?) {
        providePresenter().addProduct(
            product,
            fromGroup,
            ProductActionParams(ProductAction.ADD, ProductSource.ITEM, if (isBuy) ProductButton
                .BUY else ProductButton.PLUS_BUTTON),
            trackingData,
            slot
        )
    }

    override fun updateVariantState(productDetailSectionType: ProductSection, expanded: Boolean) {
        providePresenter().updateVariantState(productDetailSectionType, expanded)
    }

    override fun onRemoveFromCart(product: CartItem2, fromGroup: ProductGroupInfo) {
        providePresenter().removeProduct(
            product,
            fromGroup,
            ProductActionParams(ProductAction.REMOVE, ProductSource.ITEM, ProductButton.MINUS_BUTTON)
        )
    }

    /**
     * Reports to the presenter first, then opens the web screen with the source label
     * "product_details".
     */
    override fun showScore(product: CartItem2, goodScoreCount: Int?) {
        providePresenter().showScore(product, goodScoreCount)
        startActivity(
            HdWebActivity.createIntent(
                requireContext(), product,
                source = "product_details"
            )
        )
    }

    /**
     * Both branches return true, so back never falls through to the host's default handling. When
     * the base class does not consume it, the listener decides, and with no listener the press
     * does nothing.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            listener?.onNavigateBack()
            return true
        }
        return true
    }

    /**
     * Arguments must be read before injection because the module is built from them. The adapter
     * is created here rather than in onCreateView so it survives view recreation. requireNotNull
     * throws when the fragment was created without the factory arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiProductIdentifier = requireNotNull(
            arguments?.getParcelable<ApiProductIdentifier>(KEY_API_PRODUCT_IDENTIFIER)
        )
        val productGroupInfo =
            requireNotNull(arguments?.getParcelable<ProductGroupInfo>(KEY_PRODUCT_GROUP_INFO))
        trackingData = arguments?.getParcelable(KEY_TRACKING_DATA)
        slotId = arguments?.getString(
            KEY_PRODUCT_SLOT_ID,
            trackingData?.slotId
        )
        campaign = arguments?.getString(KEY_CAMPAIGN)

        // The component is built from the activity's component plus a module carrying the
        // arguments and the referrer, which becomes an empty string when referrer() is null;
        // inject then sets presenter.
        PresenterInjector.create(this) {

            ProductDetailComponentFactory.builder()
                .withCoopComponent(requireActivity().activityComponent())
                .withProductDetailModule(
                    ProductDetailModule
                        (
                        productGroupInfo,
                        trackingData,
                        apiProductIdentifier,
                        slotId,
                        campaign,
                        referrer() ?: ""
                    )
                )
                .build()
        }.inject(this)
        providePresenter().attachView(this)
        // The saved state is null on first creation and holds the saveState result after
        // recreation.
        providePresenter().restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))
        adapter = ProductDetailAdapter(requireContext())
        adapter.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ProductDetailBinding.inflate(inflater, container, false)
        return binding.layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting a null adapter unregisters the RecyclerView from the adapter, which outlives the
        // view, so the destroyed view hierarchy is not kept reachable.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * The listener is cleared here; after recreation the activity sets it again.
     */
    override fun onDetach() {
        super.onDetach()
        providePresenter().detachView()
        listener = null
        adapter.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            listener?.onNavigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stored under KEY_PRESENTER_STATE and handed back to restoreState in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PRESENTER_STATE, providePresenter().saveState())
    }

    override fun onStart() {
        super.onStart()
        providePresenter().start()
    }

    override fun onStop() {
        super.onStop()
        providePresenter().stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title stays blank until the first ViewState supplies one.
        binding.toolbar.root.title = ""
        val toolbar = binding.toolbar.root
        ToolbarHelper.setupToolbar(this, toolbar, true)
        // Without this, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true)
        binding.toolbar.root.setBackgroundColor(
            ContextCompat.getColor(view.context,
            R.color.windowBackground))
        val gridLayoutManager = LinearLayoutManager(
            requireContext())
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        // Item updates are shown without change animations
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The toolbar's navigation icon takes the same path as the back key.
        binding.toolbar.root.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }
}
