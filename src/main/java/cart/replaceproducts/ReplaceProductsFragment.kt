/*
 * Hosts the replaceable-products list: it owns a ReplaceProductsAdapter and acts as the view for
 * an injected ProductCartView presenter. It relays the adapter's selection events to the
 * presenter, and product clicks and back requests to the Navigator. The presenter is attached in
 * onCreate and detached in onDetach, and it is started and stopped with onStart and onStop. Its
 * state is saved to and restored from the instance Bundle. The adapter lives as long as the
 * fragment, while the binding lives only between onCreateView and onDestroyView.
 */
package cart.replaceproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentReplaceProductsBinding
import app.cart4.EntryPoint as ShopType
import app.core.BaseFragment
import app.core.TrackingEvent
import app.injector.root.ComponentFactory
import app.product.CartItem
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Navigation
import cart2.ProductCartView
import cart2.ReplaceableProductsView
import com.google.android.material.snackbar.Snackbar
import injection.PresenterInjector
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.ApiProductIdentifier

class ReplaceProductsFragment : BaseFragment(), ReplaceableProductsView, ReplaceProductsAdapter.SelectionListener {

    interface Navigator {
        fun onBackRequested()

        fun onProductAction(product: CartItem, productGroupInfo: ProductGroupInfo)
    }

    @Inject
    lateinit var presenter: ProductCartView
    /**
     * Created once in onCreate and set on each new RecyclerView, so its rows survive view
     * recreation.
     */
    private lateinit var adapter: ReplaceProductsAdapter

    private var _binding: FragmentReplaceProductsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding: FragmentReplaceProductsBinding
        get() = _binding!!

    var navigator: Navigator? = null

    /**
     * False when there are no arguments or the key is absent; newInstance always sets the key.
     */
    private val hasInsideRootArgument: Boolean
        get() = arguments?.containsKey(IS_INSIDE_ROOT) == true && requireArguments().getBoolean(IS_INSIDE_ROOT)

    override val screenTracking: TrackingEvent.ScreenTracking = TrackingEvent.ScreenTracking(Navigation.CartReplaceItems())

    companion object {
        private const val IS_INSIDE_ROOT = "isInsideRoot"
        private const val KEY_PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"

        fun newInstance(isInsideRoot: Boolean): ReplaceProductsFragment {
            val fragment = ReplaceProductsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(IS_INSIDE_ROOT, isInsideRoot)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is a lateinit @Inject field, so this injection has to run before attachView
        // and restoreState touch it.
        PresenterInjector.create(this) { ComponentFactory.builder()
            .setComponent(ActivityComponentProvider[requireActivity()])
            .build() }.accept(this)
        presenter.attachView(this)
        // On first creation savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))
        adapter = ReplaceProductsAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReplaceProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooking the adapter lets the old view tree be released, while the fragment keeps the
        // adapter for the next view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        // onStart sets the adapter listener again, but navigator stays null until whoever owns
        // this fragment assigns it anew.
        adapter.listener = null
        navigator = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigator?.onBackRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PRESENTER_STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        adapter.listener = this
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.setTitle(R.string.cart_replace_products)
        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, binding.toolbar.root, true)
        // Outside the root, the toolbar's navigation click behaves like the system back button;
        // inside the root it is left as ToolbarHelper set it.
        if (!hasInsideRootArgument) {
            binding.toolbar.root.setNavigationOnClickListener { activity?.onBackPressed() }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Presenter callback; the adapter replaces its list wholesale.
     */
    override fun showCartRows(items: List<ReplaceProductsItem>) {
        adapter.submitItems(items)
    }

    override fun showReplaceError() {
        SnackbarFactory.makeNegativeSnackbarRes(
                binding.recyclerView,
                R.string.error_generic,
                Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onProductCheckedChanged(productIdentifier: ApiProductIdentifier, checked: Boolean) {
        presenter.setProductReplaceable(productIdentifier, checked)
    }

    override fun onSelectAllChanged(value: Boolean) {
        // Despite its name, the presenter's setLoading sets every product in the cart to this value.
        presenter.setLoading(value)
    }

    override fun onProductClicked(product: CartItem) {
        // The product goes to the navigator together with a ProductGroupInfo built from the
        // REPLACE_PRODUCTS entry point.
        navigator?.onProductAction(product, ProductGroupInfo(ShopType.REPLACE_PRODUCTS))
    }

    override fun onBackPressed(): Boolean {
        // Returns true both when the base class handles back and when the navigator path is taken.
        return if (super.onBackPressed()) {
            true
        } else {
            // With no navigator the call is skipped, yet back is still reported as handled.
            navigator?.onBackRequested()
            true
        }
    }
}
