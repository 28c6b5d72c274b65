/*
 * Hosts the shop's stack of child fragments and relays their callbacks to an injected
 * StorefrontView presenter. The presenter is attached in onCreate, detached in onDetach, and
 * receives start/stop and save/restore from the lifecycle. Child fragments are wired back to this
 * class in attachListener. The presenter drives navigate, which the base class turns into
 * fragments through createFragment. A product identifier given to newInstance is consumed once, on
 * the first start.
 */
package shop.navigation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.cart4.EntryPoint
import app.core.BaseNavigationFragment
import app.injection.ShopComponent
import app.injection.providers.StorefrontNavigator
import app.injection.providers.StorefrontView
import app.injection2.SeldaVikFragment
import app.recipes.members.CalnoNorFragment as CategoryListFragment
import app.landing.LandingFragment
import app.product.CartItem2
import app.calnonor.ProductSectionNodeInfo
import app.productsearch.ProductSearchFragment
import app.torbedor.TorbeDorFragment
import app.ixradex.ActivityComponentProvider
import app.savedcart.SavedCartDetailFragment
import common.util.KeyboardUtils
import javax.inject.Inject
import occ.model.OccCart
import promo.PromoDetailsFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.onboarding.shoponline.ShopOnlineOnboardingActivity
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.susdeclaration.SusDeclarationFragment
import se.ixvalor.coop.repositories.ProductGroupInfo
import storefront.StorefrontFragment
/**
 * Navigation fragment for the shop that injects its presenter and forwards
 * the callbacks of its child fragments to it.
 */
class ShopNavigationFragment : BaseNavigationFragment<ShopNavigation>(),
    StorefrontNavigator,
    StorefrontFragment.Listener,
    CategoryListFragment.CalnoNorListener,
    ProductSearchFragment.Listener,
    SeldaVikFragment.FragmentCallback,
    SavedCartDetailFragment.Listener,
    LandingFragment.Listener,
    ProductDetailFragment.ProductDetailListener,
    SusDeclarationFragment.Component,
    TorbeDorFragment.DismissListener,
    PromoDetailsFragment.Listener {


    /**
     * Injected in onCreate; touching it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: StorefrontView

    companion object {
        /**
         * The key string must match the one read and removed in onStart, or the product is never
         * opened.
         */
        fun newInstance(encodedPath: String): ShopNavigationFragment {
            val f = ShopNavigationFragment()
            val args = Bundle()
            args.putString("ProductDetailFragment.apiProductIdentifier.key", encodedPath)
            f.arguments = args
            return f
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Any result, whether completed or cancelled, reports
     * onOnboardingDismissed, since the result code is not read.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult(),
    ) {
        presenter.onOnboardingDismissed()
    }


    /**
     * Does nothing while detached. Unlike onboarding, the login is started without a result
     * launcher, so nothing is reported back here.
     */
    private fun startLogin() {
        activity?.let {
            startActivity(
                LoginActivity.createIntent(it)
            )
        }
    }

    private fun onLoginClicked(dialog: DialogInterface, which: Int) {
        startLogin()
    }


    /**
     * Cancel only needs to close the dialog, which AlertDialog does by itself after a button
     * click.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShopComponent.builder()
            .activityComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
            .build()
            .inject(this)
        // The view is attached before restoreState, which gets null on a first creation because
        // savedInstanceState is null then.
        presenter.attachView(this)
        // The key must match the one written in onSaveInstanceState.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_shop_navigation, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate; the presenter keeps this view while only the view
        // hierarchy is rebuilt.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // The argument is cleared once read, so a later start, such as returning from the
        // background, does not ask for the product again.
        presenter.start()
        val apiProductIdentifier =
            arguments?.getString("ProductDetailFragment.apiProductIdentifier.key")
        if (apiProductIdentifier != null) {
            arguments?.remove("ProductDetailFragment.apiProductIdentifier.key")
            // Runs after presenter.start(), so the deep-linked product is requested from a started
            // presenter.
            presenter.onProductIdClicked(apiProductIdentifier)
        }

    }


    override fun onStop() {
        super.onStop()
        // Mirrors presenter.start() in onStart.
        presenter.stop()
    }

    /**
     * Back is always consumed. With two or more child entries, for example storefront then product
     * detail, the base class pops one. At the root, MainActivity decides, and a host of another
     * type does nothing.
     */
    override fun onBackPressed(): Boolean {

        activity?.let { KeyboardUtils.hideKeyboard(it) }
        if (childFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            (activity as? MainActivity)?.handleBackPress()
        }
        return true
    }

    override fun onNavigateBack() {
        presenter.onBackClicked()
    }

    override fun onProductDetails(category: ProductSectionNodeInfo) {
        presenter.onCategorySelected(category)
    }

    override fun onProductSelected(baseProduct: CartItem2) {
        // Products with promotion products open their info; the rest open as a product with the
        // SHOP_1 entry point.
        if (baseProduct.article.hasPromotionProducts()) {
            presenter.onProductInfoClicked(baseProduct)
        } else {
            presenter.onProductClicked(
                baseProduct,
                ProductGroupInfo(EntryPoint.SHOP_1)
            )
        }
    }

    override fun onCartSelected(savedCart: OccCart) {
        presenter.onSavedCartClicked(savedCart)
    }

    override fun onLoading() {
        // This loading callback is forwarded as a close.
        presenter.onCloseClicked()
    }


    override fun onSearchSubmitted() {
        presenter.onSearchSubmitted()
    }

    override fun onSavedCartLoginRequired() {
        presenter.onSavedCartLoginRequired()
    }

    override fun onLatestShopClicked() {
        presenter.onLatestShopClicked()
    }

    override fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo) {
        presenter.onProductClicked(product, fromGroup)
    }

    override fun onProductChosen(product: CartItem2, fromGroup: ProductGroupInfo) {
        // onProductAction, onProductChosen and onProductAdded all open the product through
        // onProductClicked with the group they receive.
        presenter.onProductClicked(product, fromGroup)
    }

    override fun onFinished() {
        presenter.onBackClicked()
    }

    override fun onBack() {
        // Unlike onNavigateBack, onFinished and onBackRequested, this back callback reports a
        // search submission.
        presenter.onSearchSubmitted()
    }

    override fun onBackRequested() {
        presenter.onBackClicked()
    }

    override fun onProductAdded(product: CartItem2, info: ProductGroupInfo) {
        presenter.onProductClicked(product, info)
    }

    override fun onLoaded() {
        // Ends in the same presenter call as onSavedCartLoginRequired.
        presenter.onSavedCartLoginRequired()
    }

    override fun onCheckout() {
        // Ends in the same presenter call as onLatestShopClicked.
        presenter.onLatestShopClicked()
    }

    override fun onShopChanged(priroVanType: PriroVanType) {
        presenter.onPromoClicked(priroVanType)
    }

    override fun onRetry() {
        // Retry always reopens promotions with the fixed SHOP_1 variant.
        presenter.onPromoClicked(PriroVanType.SHOP_1)
    }

    override fun onEditCancelled() {
        presenter.onCancelClicked()
    }

    override fun onCategoryClicked() {
        presenter.onStorefrontOpened()
    }

    override fun onClosed() {
        // onCategoryClicked and onClosed both report that the storefront opened.
        presenter.onStorefrontOpened()
    }

    override fun onDismissRequested() {
        presenter.onDoneClicked()
    }

    override fun onCloseRequested() {
        presenter.onDismissClicked()
    }

    override fun onDismissed() {
        // A dismissal is reported as a retry.
        presenter.onRetryClicked()

    }

    /**
     * Does nothing while detached; completion comes back through loginLauncher.
     */
    override fun showOnboarding() {
        context?.let {
            loginLauncher.launch(
                Intent(
                    it,
                    ShopOnlineOnboardingActivity::class.java
                )
            )
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    fun finishActivity() {
        activity?.finish()
    }

    /**
     * titleRes and messageRes are string resource ids. The positive button starts LoginActivity,
     * and cancel only closes the dialog.
     */
    override fun showLoginDialog(titleRes: Int, messageRes: Int) {
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(
                    R.string.profile_log_in
                ) { dialog, which -> onLoginClicked(dialog, which) }
                .setNegativeButton(R.string.cancel, { dialog, which ->
                    onCancelClicked(dialog, which)
                })
                .show()
        }
    }

    override fun navigate(navigation: ShopNavigation) {
        super.navigate(navigation)
        // The keyboard is hidden only after BackRoute; other routes leave it as it is.
        if (navigation is ShopNavigation.BackRoute) {
            activity?.let { KeyboardUtils.hideKeyboard(it) }
        }
    }

    override fun Fragment.attachListener() {
        // The receiver is the child fragment, so this@ShopNavigationFragment is needed to pass the
        // host. Child types not listed get no listener.
        when (val fragment = this) {
            is StorefrontFragment -> fragment.setListener(this@ShopNavigationFragment)
            is ProductDetailFragment -> fragment.setListener(this@ShopNavigationFragment)
            is ProductSearchFragment -> fragment.setListener(this@ShopNavigationFragment)
            is SusDeclarationFragment -> fragment.setComponent(this@ShopNavigationFragment)
            is CategoryListFragment -> fragment.setListener(this@ShopNavigationFragment)
            is SeldaVikFragment -> fragment.setCallback(this@ShopNavigationFragment)
            is SavedCartDetailFragment -> fragment.setListener(this@ShopNavigationFragment)
            is LandingFragment -> fragment.setListener(this@ShopNavigationFragment)
            is TorbeDorFragment -> fragment.setListener(this@ShopNavigationFragment)
            is PromoDetailsFragment -> fragment.setListener(this@ShopNavigationFragment)
        }
    }

    override fun createFragment(navigation: ShopNavigation): Fragment {
        // The when is exhaustive over the sealed class, so a new ShopNavigation subtype does not
        // compile until it gets a branch here. BackRoute builds a fresh StorefrontFragment.
        return when (navigation) {
            is ShopNavigation.BackRoute -> StorefrontFragment.create()
            is ShopNavigation.ProductDetail -> ProductDetailFragment.newInstance(
                navigation.apiProductIdentifier,
                navigation.fromGroup,
                navigation.productTrackingData,
                navigation.slotId,
                navigation.campaignName
            )
            is ShopNavigation.ProductFiltersRoute -> SeldaVikFragment.newInstance()
            is ShopNavigation.SavedCartDetail ->
                SavedCartDetailFragment.newInstance(
                    navigation.savedCart.cartId,
                    navigation.savedCart.name
                )

            is ShopNavigation.LandingRoute -> LandingFragment.newInstance()

            is ShopNavigation.ProductSearch -> ProductSearchFragment.create()
            is ShopNavigation.CategoryListRoute -> CategoryListFragment.newInstance(null)
            is ShopNavigation.ProductCategory -> CategoryListFragment.newInstance(navigation.navigationState)
            is ShopNavigation.PromotionsRoute -> TorbeDorFragment.create()
            is ShopNavigation.ProductGroup -> {
                // A null priroVanInfo or id falls back to an empty id. The second argument is the
                // resolved title string.
                val promoInfo = navigation.productData.priroVanInfo
                PromoDetailsFragment.newInstance(
                    promoInfo?.id ?: "",
                    getString(R.string.interior_offers_included_in_offer)
                )
            }
        }
    }
}
