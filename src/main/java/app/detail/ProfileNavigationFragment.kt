/*
 * Hosts the profile section's stack of child screens, with a presenter choosing which ScreenDetail
 * to show. renderState hands each value to the base class's navigate, and createFragment turns a
 * ScreenDetail into a new child fragment. When a child attaches, attachListener wires it back to
 * this fragment, whose listener methods pass clicks and actions to the presenter. Lifecycle calls
 * drive the presenter in order: it is injected and attached in onCreate, started and stopped in
 * onStart and onStop, saved into the Bundle, and detached in onDetach. On each start, a boolean
 * argument can bring the point shop forward, until the presenter's handled flag is set.
 */
package app.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.BaseNavigationFragment
import app.di.context.AppPreferences
import app.di.tracking.TrackingComponent
import errors.IllegalViewTypeException
import app.factories.profile.CartScreen
import app.factories.profile.ProductView2
import logging.Logger
import app.product.CartItem2
import app.ixradex.activityComponent
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid.DeleteAccountWithBankIdFragment
import se.ixvalor.coop.feature.profilenavigation.accountdeletion.password.DeleteAccountWithPasswordFragment
import se.ixvalor.coop.feature.profilenavigation.brand.BrandFragment
import se.ixvalor.coop.feature.profilenavigation.crosswordwebview.CrosswordWebViewFragment
import se.ixvalor.coop.feature.profilenavigation.customerservice.CustomerServiceFragment
import se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailFragment
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment
import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryFragment
import se.ixvalor.coop.feature.profilenavigation.engagementinfo.EngagementInfoFragment
import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardFragment
import se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview.RalvaVelWebViewFragment
import se.ixvalor.coop.feature.profilenavigation.myinfo.MyInfoFragment
import se.ixvalor.coop.feature.profilenavigation.myinfodetails.MyInfoDetailsFragment
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.MyPointsDetailFragment
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.orderaddress.OrderShippingInfoFragment
import se.ixvalor.coop.feature.profilenavigation.orderhistorydetail.OrderHistoryDetailFragment
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioTabFragment
import se.ixvalor.coop.feature.profilenavigation.zenbefen.ZenbeFenFragment
import se.ixvalor.coop.feature.profilenavigation.pointshopsearch.RalveVioSearchFragment
import se.ixvalor.coop.feature.home.profile.ProfileFragment
import se.ixvalor.coop.feature.profilenavigation.settings.SettingsFragment
import se.ixvalor.coop.feature.profilenavigation.susdeclaration.SusDeclarationFragment
import se.ixvalor.coop.feature.recipesnavigation.mirerix.MireRixFragment
import se.ixvalor.coop.feature.recipesnavigation.recipedetail.RecipeDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail.ShoppingListPeldaLixContentDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.ShoppingListSharingInfoFragment
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.CoopDialogFragment

/**
 * Implements the callback interfaces of many child screens, so one instance can act as the
 * listener for every screen it hosts; ScreenDetail is the navigation value the base class works
 * with.
 */
class ProfileNavigationFragment
    :
    BaseNavigationFragment<ScreenDetail>(),
    CartScreen,
    ProfileFragment.ParentListener,
    RalveVioFragment.RalveVioListener,
    OrderHistoryOverviewFragment.Listener,
    OrderReceiptFragment.Listener,
    BrandFragment.Listener,
    MyInfoFragment.MyInfoListener,
    SusDeclarationFragment.Component,
    RalveVioSearchFragment.Listener,
    MyPointsProductDetailFragment.ViewState,
    MyPointsProductHistoryFragment.Listener,
    MyInfoDetailsFragment.NavigationListener,
    ProductDetailFragment.ProductDetailListener,
    DkeOfferDetailFragment.Listener,
    RalvaVelWebViewFragment.CloseListener,
    RalveVioTabFragment.Callback,
    CrosswordWebViewFragment.Listener {

    // Receives the navigation requests and actions forwarded by the listener methods; it is filled
    // by the injection in onCreate, and reading it before that throws, since it is lateinit.
    @Inject
    lateinit var presenter: ProductView2

    // Read only by getLoggedInText, where a null userManagementGuid counts as not logged in.
    @Inject
    lateinit var coopPreferences: AppPreferences

    private var parentListener: ProfileFragment.ParentListener? = null

    // Runs on every onStart; the presenter's handled flag means the argument has effect only until
    // the flag is set.
    private fun handleRalveVioOpen() {
        if (shouldOpenRalveVio()) {
            // If a point shop tab is already among the children, the screens above it are popped
            // instead of opening another one.
            if (hasRalveVioTab()) {
                popRalveVioTabs()
            } else {
                openRalveVio()
            }
            // Set after either branch, so later onStart calls skip this block while the presenter
            // keeps the flag.
            presenter.setRalveVioNavigationHandled(true)
        }
    }

    // Checks every added child fragment, not only the top one; true when at least one is a
    // RalveVioTabFragment.
    private fun hasRalveVioTab(): Boolean {
        val tabs = childFragmentManager.fragments.filterIsInstance<RalveVioTabFragment>()
        return tabs.isNotEmpty()
    }

    // Builds an email intent to the feedback_mail address, with the app version, device, OS level
    // and login state prefilled in the body.
    private fun sendFeedbackEmail() {
        val feedbackEmailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // A bare mailto: URI with ACTION_SENDTO limits the choice to apps that handle email;
            // the recipient comes from EXTRA_EMAIL rather than from the URI.
            data = Uri.parse("mailto:")
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.feedback_mail))
            )
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.profile_app_feedback))

            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val versionName = packageInfo.versionName
            @Suppress("DEPRECATION")
            val versionCode = packageInfo.versionCode
            // For example, a DEVICE of "generic" and a MODEL of "Pixel" give "generic-Pixel".
            val deviceName = Build.DEVICE + '-' + Build.MODEL
            val osVersion = Build.VERSION.SDK_INT
            val loggedIn = getLoggedInText()
            // Four formatted lines joined by newlines, then a dashed separator and a blank line
            // below it for the user's own text; versionName 1.2 with versionCode 34 gives "1.2
            // (34)" on the first line.
            val body = getString(
                R.string.body_app_version,
                "$versionName ($versionCode)"
            ) + "\n" + getString(
                R.string.body_device_name,
                deviceName
            ) + "\n" + getString(
                R.string.body_os_version,
                osVersion
            ) + "\n" + getString(
                R.string.body_logged_in,
                loggedIn
            ) + "\n-------------------------------------\n\n"

            putExtra(Intent.EXTRA_TEXT, body)
        }

        // startActivity throws ActivityNotFoundException when no app handles the intent; any
        // exception here is only logged at debug level, and the tap has no further effect.
        try {
            startActivity(feedbackEmailIntent)
        } catch (exception: Exception) {
            Logger.log.d(exception)
        }
    }

    // Pops the back stack until a point shop tab is the topmost child fragment.
    private fun popRalveVioTabs() {
        // With no children there is nothing to inspect.
        if (childFragmentManager.fragments.isEmpty()) return

        // Walks from the last child, the most recently added, toward the first, popping one back
        // stack entry for each child that is not a tab and stopping at the first tab found.
        for (i in childFragmentManager.fragments.size - 1 downTo 0) {
            if (childFragmentManager.fragments[i] is RalveVioTabFragment) {
                return
            } else {
                childFragmentManager.popBackStack()
            }
        }
    }

    // True only when the argument bundle exists, holds the key with the value true, and the
    // presenter has not handled it yet; a missing bundle yields null through ?., which fails both
    // == true checks.
    private fun shouldOpenRalveVio(): Boolean {
        return arguments?.containsKey(OPEN_POINT_SHOP_KEY) == true &&
                arguments?.getBoolean(OPEN_POINT_SHOP_KEY) == true &&
                !presenter.isRalveVioNavigationHandled()
    }

    // Returns true so the press counts as consumed, whatever the presenter does with it.
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    // Gives the localized yes or no for the feedback body: no when coopPreferences holds no
    // userManagementGuid, yes otherwise.
    fun getLoggedInText(): String {
        return if (coopPreferences.userManagementGuid == null) getString(R.string.no) else getString(R.string.yes)
    }

    // Forwards a slot's enabled state to the presenter as a quantity change.
    override fun updateSelection(slotGuid: Int, enabled: Boolean) {
        presenter.onQuantityChanged(slotGuid, enabled)
    }

    // Registers this navigation fragment as the listener of the attached child fragment.
    override fun Fragment.attachListener() {
        // Each branch either registers this fragment through the child's own setter or property,
        // or only stores this fragment in parentListener; a child of any type not listed throws
        // IllegalViewTypeException.
        when (val childFragment = this) {
            is ProfileFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is MyPointsDetailFragment -> parentListener = this@ProfileNavigationFragment
            is RalveVioTabFragment -> childFragment.setCallback(this@ProfileNavigationFragment)
            is MyPointsProductDetailFragment -> childFragment.setState(this@ProfileNavigationFragment)
            is OrderHistoryOverviewFragment -> childFragment.listener = this@ProfileNavigationFragment
            is OrderHistoryDetailFragment -> parentListener = this@ProfileNavigationFragment
            is OrderReceiptFragment -> childFragment.setPendingAction(this@ProfileNavigationFragment)
            is OrderShippingInfoFragment -> parentListener = this@ProfileNavigationFragment
            is MemberCardFragment -> parentListener = this@ProfileNavigationFragment
            is BrandFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is CustomerServiceFragment -> parentListener = this@ProfileNavigationFragment
            is CustomerServiceEmailFragment -> parentListener = this@ProfileNavigationFragment
            is MyInfoFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is MyInfoDetailsFragment -> childFragment.navigationListener = this@ProfileNavigationFragment
            is RalvaVelWebViewFragment -> childFragment.listener = this@ProfileNavigationFragment
            is SettingsFragment -> parentListener = this@ProfileNavigationFragment
            is SusDeclarationFragment -> childFragment.setComponent(this@ProfileNavigationFragment)
            is RalveVioSearchFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is ZenbeFenFragment -> parentListener = this@ProfileNavigationFragment
            is EngagementHistoryFragment -> parentListener = this@ProfileNavigationFragment
            is EngagementInfoFragment -> parentListener = this@ProfileNavigationFragment
            is ShoppingListOverviewFragment -> parentListener = this@ProfileNavigationFragment
            is ShoppingListDetailFragment -> parentListener = this@ProfileNavigationFragment
            is ShoppingListSharingInfoFragment -> parentListener = this@ProfileNavigationFragment
            is RecipeDetailFragment -> parentListener = this@ProfileNavigationFragment
            is ProductDetailFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is MireRixFragment -> parentListener = this@ProfileNavigationFragment
            is DkeOfferDetailFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            is ShoppingListPeldaLixContentDetailFragment -> parentListener = this@ProfileNavigationFragment
            is DeleteAccountWithPasswordFragment -> parentListener = this@ProfileNavigationFragment
            is DeleteAccountWithBankIdFragment -> parentListener = this@ProfileNavigationFragment
            is CrosswordWebViewFragment -> childFragment.setListener(this@ProfileNavigationFragment)
            else -> throw IllegalViewTypeException()
        }
    }

    // Both close callbacks, from different child interfaces, lead to the same presenter close
    // action.
    override fun onClose() {
        presenter.onCloseClicked()
    }

    override fun onClosed() {
        presenter.onCloseClicked()
    }

    override fun onSendFeedbackClicked() {
        sendFeedbackEmail()
    }

    // Up navigation from a child is routed through the presenter, as back presses are.
    override fun onNavigateBack() {
        presenter.onUpClicked()
    }

    // Adds the product to the cart through the presenter, passing along the group it was shown in.
    override fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo) {
        presenter.addProductToCart(product, fromGroup)
    }

    // More than one supertype declares popBackstack, so the override names BaseNavigationFragment
    // to pick that version.
    override fun popBackstack(navigation: ScreenDetail?) {
        super<BaseNavigationFragment>.popBackstack(navigation)
    }

    override fun onDismissClicked() {
        presenter.onDismissClicked()
    }

    // Opening the point shop from here only asks the presenter to reload the cart.
    override fun openRalveVio() {
        presenter.requestCartReload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: presenter and coopPreferences are lateinit and are read
        // right after this.
        TrackingComponent.newBuilder()
            .setAppComponent(this.requireActivity().activityComponent())
            .build()
            .onValue(this)
        // The presenter keeps this view from here until onDetach.
        presenter.attachView(this)
        // On a first creation there is no saved bundle, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_navigation, container, false)
    }

    // Ends the presenter's link to this fragment that onCreate set up.
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    // The presenter's state is stored under PRESENTER_STATE and read back in onCreate when the
    // fragment is recreated.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()

        // Runs after presenter.start, so the presenter is active before the point shop check reads
        // its handled flag or requests a cart reload.
        handleRalveVioOpen()
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the start call in onStart.
        presenter.stop()
    }

    // Each navigation value the presenter renders is passed unchanged to the base class navigate.
    override fun renderState(navigation: ScreenDetail) {
        super<BaseNavigationFragment>.navigate(navigation)
    }

    // Builds a new child fragment for a navigation value, passing the values it carries to the
    // fragment's factory; MyPointsTransactionDetail and AfterPointsPurchaseDetail share
    // MyPointsProductDetailFragment through different factories. As a when expression with no
    // else, it must cover every ScreenDetail case, so a new case needs a branch here.
    override fun createFragment(navigation: ScreenDetail): Fragment {
        return when (navigation) {
            is ScreenDetail.HomeOverview -> ProfileFragment.newInstance()
            is ScreenDetail.Points -> MyPointsDetailFragment.newInstance(navigation.totalPoints)
            is ScreenDetail.CartOverview -> RalveVioTabFragment.newInstance()
            is ScreenDetail.OrderHistoryDetail -> OrderHistoryDetailFragment.newInstance(navigation.orderIdentifier.orderId, navigation.orderIdentifier.orderCode)
            is ScreenDetail.OrderReceipt -> OrderReceiptFragment.newInstance(navigation.orderIdentifier)
            is ScreenDetail.OrderShippingInfo -> OrderShippingInfoFragment.newInstance(navigation.orderIdentifier)
            is ScreenDetail.Brand -> BrandFragment.newInstance(navigation.brandName)
            is ScreenDetail.MyPointsTransactionDetail -> MyPointsProductDetailFragment.newInstanceForTransaction(navigation.transaction)
            is ScreenDetail.ZenbeFen -> ZenbeFenFragment.newInstance(navigation.ralveVioProduct)
            is ScreenDetail.EngagementHistory -> EngagementHistoryFragment.newInstance(navigation.account)
            is ScreenDetail.EngagementInfo -> EngagementInfoFragment.newInstance(navigation.account)
            is ScreenDetail.ShoppingListDetail -> ShoppingListDetailFragment.newInstance(navigation.shoppingListId, navigation.scannerIconVisible)
            is ScreenDetail.AfterPointsPurchaseDetail -> MyPointsProductDetailFragment.newInstanceForPurchase(navigation.referenceGuid)
            is ScreenDetail.ProductDetail -> ProductDetailFragment.newInstance(navigation.apiProductIdentifier, navigation.fromGroup, navigation.productTrackingData, navigation.slotId)
            is ScreenDetail.DkeOfferDetails -> DkeOfferDetailFragment.newInstance(navigation.offer, navigation.storeName, navigation.enteredFromGroup)
            is ScreenDetail.PeldaLixContentDetail -> ShoppingListPeldaLixContentDetailFragment.newInstance(navigation.shoppingListId, navigation.offer)
            is ScreenDetail.TextDetail -> CrosswordWebViewFragment.newInstance(navigation.text)
            // AccountOverview is matched by equality rather than by is, so it is a single object;
            // it shows a dialog with the expired transfer authorization title, message and
            // cancelled status image.
            ScreenDetail.AccountOverview -> CoopDialogFragment.newInstance(
                title = getString(R.string.my_money_transfer_auth_expired_title),
                subtitle = getString(R.string.my_money_transfer_auth_expired_message),
                imageRes = R.drawable.status_cancelled
            )
        }
    }

    companion object {
        /**
         * Bundle key for the presenter's saved state, written in onSaveInstanceState and read in
         * onCreate.
         */
        private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
        /**
         * Argument read only by shouldOpenRalveVio; a true value asks for the point shop on
         * start.
         */
        private const val OPEN_POINT_SHOP_KEY = "open_point_shop"
    }
}
