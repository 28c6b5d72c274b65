package reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CurrentOffersPromoGroupBinding
import app.cart.BaseSearchFragment
import app.cart4.EntryPoint as ShopType
import app.cart4.toProductGroupInfo
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.product.CartItem2
import app.reviews.DaggerReviewsComponent
import app.reviews.ReviewsModule
import injection.PresenterInjector
import prirovan.ProductListControl
import prirovan.PromoView
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import promo.PromoAdapter
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.Promo
import shop.navigation.ShopListItem

/**
 * The promotion products list: its products two to a row, with their count in the toolbar.
 */
internal class ReviewsFragment : BaseSearchFragment(), PromoView, PromoAdapter.Listener {

    public override lateinit var presenter: ProductListControl

    private lateinit var adapter: PromoAdapter
    private var _binding: CurrentOffersPromoGroupBinding? = null
    private val binding get() = _binding!!

    override val rootView: View
        get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            DaggerReviewsComponent.builder()
                .setReviewsModule(ReviewsModule())
                .setAppComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
        }.inject(this)
        adapter = PromoAdapter(requireContext())
        presenter.attachView(this)
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CurrentOffersPromoGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarHelper.setupToolbar(this, binding.toolbar.root, true)
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // Products take one column, the other rows the whole width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.getItemViewType(position) == ShopListItem.ITEM_TYPE_PRODUCT_PROMO) 1 else 2
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    override fun refreshResults() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun showResultCount(count: Int) {
        // This screen has no filter button to show the number of active filters on.
    }

    override fun setPromoCount(count: Int) {
        binding.toolbar.root.subtitle = resources.getQuantityString(R.plurals.promo_num_products, count, count)
    }

    override fun showProducts(products: List<ShopListItem>) {
        adapter.setItems(products)
    }

    override fun openProduct(product: Promo) {
        // The host (an activity or parent screen) opens the product's detail.
        val host = (parentFragment ?: activity) as? ProductDetailFragment.ProductDetailListener
        host?.onProductAction(product, ProductGroupInfo(ShopType.SHOP_1))
    }

    override fun addProduct(product: CartItem2, buy: Boolean) {
        presenter.addProduct(
            product = product,
            fromGroup = ShopType.SHOP_1.toProductGroupInfo(),
            interaction = ProductActionParams(
                type = ProductAction.ADD,
                from = ProductSource.OFFER,
                method = if (buy) ProductButton.BUY else ProductButton.PLUS_BUTTON
            )
        )
    }

    override fun onQuantityConfirmed(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        minimumQuantity: Int
    ) {
        presenter.changeQuantity(
            apiProductIdentifier,
            product,
            quantity,
            minimumQuantity,
            fromGroup = ShopType.SHOP_1.toProductGroupInfo(),
            interaction = ProductActionParams(method = ProductButton.MANUAL, from = ProductSource.OFFER)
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

    companion object {
        private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
    }
}
