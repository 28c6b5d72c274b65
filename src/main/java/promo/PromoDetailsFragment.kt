/*
 * Shows one promotion's products in a two-column grid and forwards cart taps to an injected
 * presenter. newInstance stores the title and promotion id as arguments; onCreate injects and
 * attaches the presenter, onViewCreated builds the toolbar and list, and onResume starts the
 * presenter and loads the promotion once per start cycle. The presenter pushes ShopListItem lists
 * back through setItems, while product opening and dismissal go out through the optional Listener.
 * Presenter state is saved and restored under one bundle key, and the view binding exists only
 * between onCreateView and onDestroyView.
 */
package promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CurrentOffersPromoGroupBinding
import app.cart.BaseSearchFragment
import app.cart4.EntryPoint as ShopType
import app.cart4.toProductGroupInfo
import app.core.TrackingEvent
import injection.PresenterInjector
import app.product.CartItem2
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Screen
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import javax.inject.Inject
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.Promo
import shop.navigation.ShopListItem

class PromoDetailsFragment : BaseSearchFragment(), PromoView, PromoAdapter.Listener {

    /**
     * Created once in onCreate and attached to each new RecyclerView in setUpRecyclerView.
     */
    private lateinit var adapter: PromoAdapter
    /**
     * Guards onResume so start and init run once per start cycle; onStop clears it again.
     */
    private var started = false
    private var _binding: CurrentOffersPromoGroupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while the backing field is null.
     */
    private val binding get() = _binding!!
    /**
     * Optional receiver for product opening and dismissal; while it is null those events are
     * dropped.
     */
    private var listener: Listener? = null

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.ShopCategoriesProducts())

    interface Listener {
        fun onProductAction(product: CartItem2, info: ProductGroupInfo)

        fun onDismissRequested()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Filled by the inject call in onCreate; it must not be read before that call.
     */
    @Inject
    override lateinit var presenter: PromoPresenter

    override val rootView: View
        get() = binding.root

    /**
     * Needs both the adapter from onCreate and a live binding, so it runs from onViewCreated.
     */
    private fun setUpRecyclerView() {
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter

        val layoutManager = GridLayoutManager(
            requireContext(),
            2
        )

        // Items of view type 12 take a single column, everything else spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (adapter.getItemViewType(position) == 12)
                    1
                else
                    2
        }

        binding.recyclerView.layoutManager = layoutManager

        // Passes the same column count 2 and view type 12 that the span lookup uses.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                2,
                listOf(12),
                ITEM_SPACING,
                16
            )
        )

        val itemAnimator = binding.recyclerView.itemAnimator

        // With change animations off, an item that changes in place is redrawn directly rather
        // than animated.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * Reports the tapped product under the SHOP_1 group; without a listener nothing happens.
     */
    override fun openProduct(product: Promo) {
        listener?.onProductAction(
            product,
            ProductGroupInfo(
                ShopType.SHOP_1
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda builds the component from the activity's app component and a ScreenName from
        // the referrer, with a fallback when the referrer is null; inject then fills the presenter
        // that the lines below use.
        PresenterInjector.create(this) {
            val component = ActivityComponentProvider.getAppComponent(requireActivity());
            DaggerRecipeSearchComponent.builder()
                .setComponent(component)
                .fragmentModuleRecipeSearchFragmentModule(ScreenName(referrer() ?: ""))
                .build()
        }.inject(this)

        adapter = PromoAdapter(requireContext())
        presenter.attachView(this)
        // Reads the state that onSaveInstanceState stored under the same key; on first creation
        // savedInstanceState is null, so null is passed.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        started = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CurrentOffersPromoGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; any binding
        // access after this throws.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the attachView call in onCreate.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home button is handled here; it asks the listener to dismiss and
        // consumes the event.
        val currentId = if (item.itemId == android.R.id.home) {
            listener?.onDismissRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        return currentId
    }

    /**
     * Returns true on both paths, so the back press is always consumed; dismissal is requested
     * only when the base class did not handle it.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            listener?.onDismissRequested()
            return true
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // After a stop, started is false again, so the presenter restarts and init reloads the
        // promotion; without a promo id argument only start runs.
        if (!started) {
            presenter.start()
            arguments?.getString(KEY_PROMO_ID)?.let {
                presenter.init(it)
            }
            started = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads with restoreState.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        // Resetting the flag makes the next onResume call start and init again.
        started = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar.root
        // The title comes from the newInstance arguments; with no arguments the title is null.
        toolbar.title = arguments?.getString(KEY_TITLE)
        ToolbarHelper.setupToolbar(this, toolbar, true)
        // Required for the home button selection to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        setUpRecyclerView()
    }

    override fun setItems(items: List<ShopListItem>) {
        adapter.setItems(items)
    }

    /**
     * Forwards a confirmed quantity as a manual change from an offer in the SHOP_1 group.
     */
    override fun onQuantityConfirmed(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        position: Int,
        quantity: Int
    ) {
        presenter.changeQuantity(
            apiProductIdentifier,
            product,
            position,
            quantity,
            fromGroup = ShopType.SHOP_1.toProductGroupInfo(),
            interaction = ProductActionParams(
                method = ProductButton.MANUAL,
                from = ProductSource.OFFER
            ),
        )
    }

    override fun removeProduct(product: CartItem2) {
        presenter.removeProduct(
            product = product,
            fromGroup = ShopType.SHOP_1.toProductGroupInfo(),
            interaction = ProductActionParams(
                type = ProductAction.REMOVE,
                from = ProductSource.OFFER,
                method = ProductButton.MINUS_BUTTON
            )
        )

    }

    /**
     * The buy flag selects the BUY button tag instead of the plus button; both are ADD actions
     * from an offer.
     */
    override fun addProduct(product: CartItem2, buy: Boolean) {
        presenter.addProduct(
            product = product,
            fromGroup = ShopType.SHOP_1.toProductGroupInfo(),
            interaction = ProductActionParams(
                type = ProductAction.ADD,
                from = ProductSource.OFFER,
                method = if (buy)
                    ProductButton.BUY
                else
                    ProductButton.PLUS_BUTTON
            )
        )
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_PROMO_ID = "promo_id"

        const val ITEM_SPACING = 8

        /**
         * Stores the promotion id and title as arguments, which onResume and onViewCreated read
         * back.
         */
        fun newInstance(
            promotionId: String,
            title: String
        ): PromoDetailsFragment {
            val fragment = PromoDetailsFragment()
            val args = Bundle()

            args.putString(KEY_TITLE, title)
            args.putString(KEY_PROMO_ID, promotionId)

            fragment.arguments = args
            return fragment
        }
    }
}
