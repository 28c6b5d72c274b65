/*
 * Runs the cart flow as a nested navigator. CartPresenter decides where to go and calls back
 * through CartView, and showScreen and showPreviousScreen push or pop child fragments built by
 * createFragment. Child screens report their events here through attachListener, and those events
 * are forwarded to the presenter. The presenter is attached in onCreate, runs between onStart and
 * onStop, is detached in onDetach, and keeps its state in the saved Bundle under one key.
 */
package se.ixvalor.coop.feature.cartnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cart.CartPresenter
import cart.CartView
import app.cart5.CartFragment
import app.cartnav.CartNavigationComponent
import app.ixradex.ActivityComponentProvider
import app.core.BaseNavigationFragment
import errors.IllegalViewTypeException
import javax.inject.Inject
import app.product.CartItem2
import cart.replaceproducts.ReplaceProductsFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.repositories.ProductGroupInfo

class CartNavigationFragment : BaseNavigationFragment<Navigation>(),
        CartView,
        CartFragment.CartFragmentListener,
        ProductDetailFragment.ProductDetailListener,
        ReplaceProductsFragment.Navigator {
    companion object {
        fun newInstance(isInsideRoot: Boolean) = CartNavigationFragment().apply {
            arguments = Bundle()
            arguments!!.putBoolean("isInsideRoot", isInsideRoot)
        }
    }

    interface Listener {
        fun onCloseRequested()
    }

    /**
     * Set by the host. When it is null, onBackPressed drops the close request but still reports
     * the press as consumed.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var presenter: CartPresenter

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * True only when exactly one child fragment exists and it is a CartFragment, meaning the cart
     * root with nothing above it.
     */
    private fun isRootOnlyShown() = childFragmentManager.fragments.size == 1 && childFragmentManager.fragments[0] is CartFragment
    /**
     * Reads false when the arguments or the key are missing. newInstance always writes the key, so
     * newInstance(true) gives true and newInstance(false) gives false.
     */
    private fun isInsideRoot() = arguments?.containsKey("isInsideRoot") == true && requireArguments().getBoolean("isInsideRoot")

    override fun onNavigateBack() {
        presenter.onBackPressed()
    }

    override fun onBackRequested() {
        presenter.onCloseClicked()
    }

    override fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo) {
        presenter.addProduct(product, fromGroup)
    }

    override fun showScreen(navigation: Navigation) {
        super.navigate(navigation)
    }

    override fun showPreviousScreen(navigation: Navigation?) {
        super.popBackstack(navigation)
    }

    fun selectShopTab() {
        if (isInsideRoot()) {
            (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_shop)
        }
    }

    /**
     * Inside root, the base handling always decides. Otherwise, when only the cart root is shown,
     * the host is asked to close and true is returned. A deeper screen falls back to the base
     * handling.
     */
    override fun onBackPressed(): Boolean {
        if (isInsideRoot()) {
            return super.onBackPressed()
        } else if (isRootOnlyShown()) {
            listener?.onCloseRequested()
            return true
        } else {
            return super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // presenter is lateinit, so it must be assigned before the next line uses it, and this
        // component call is the only step before that use.
        CartNavigationComponent.builder().setAppComponent(ActivityComponentProvider.getAppComponent(requireActivity())).build().setListener(this)

        presenter.attachView(this)

        // On first creation there is no saved Bundle, so null is passed. The key must match the
        // one written in onSaveInstanceState.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_cart_navigation, container, false)

    override fun onDetach() {
        super.onDetach()

        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    /**
     * Any child type other than these three throws IllegalViewTypeException, so a new screen type
     * needs a case here as well as in createFragment.
     */
    override fun Fragment.attachListener() {
        when (val fragment = this) {
            is CartFragment -> fragment.setListener(this@CartNavigationFragment)
            is ReplaceProductsFragment -> fragment.navigator = this@CartNavigationFragment
            is ProductDetailFragment -> fragment.setListener(this@CartNavigationFragment)
            else -> throw IllegalViewTypeException()
        }
    }

    /**
     * There is no else branch, so the when covers every Navigation subtype and a new subtype will
     * not compile here until it is handled.
     */
    override fun createFragment(navigation: Navigation): Fragment = when (navigation) {
        is Navigation.Root ->
            CartFragment.newInstance(isInsideRoot())
        is Navigation.Overview ->
            ReplaceProductsFragment.newInstance(isInsideRoot())
        is Navigation.ProductDetail ->
            ProductDetailFragment.newInstance(
                navigation.apiProductIdentifier,
                navigation.fromGroup,
                navigation.productTrackingData,
                navigation.slotId
            )
    }

    override fun onReplaceableItemsAttached() {
        presenter.onCartClicked()
    }
}
