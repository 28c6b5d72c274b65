/*
 * Runs the main screen. Dagger injects the presenter and other fields, and the presenter is
 * attached in onCreate, then follows start, stop and destroy. It calls back through MainView to
 * rebuild the menu, open deep links, and show notices, campaign pages, gifts, time-slot alerts and
 * update progress. Selecting a tab clears the back stack and puts a fresh root into
 * R.id.fragment_container. The scan-and-pay item is never selected; it is handed to
 * presenter.showHomeScreen().
 */
package se.ixvalor.coop.feature.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.binding.ActivityMainBinding
import app.cart4.RemoteConfigRepository2
import app.cart4.TimeSlotAlert
import app.core.BackPressHandler
import app.core.BaseActivity
import app.core.BaseFragment
import app.core.DeepLinkPath
import app.core.DeepLinkTarget
import app.core.ListModel
import app.detail.DeepLinkNavFragment
import app.di.context.AppPreferences
import app.home.HomeContainerFragment
import app.home2.HomeView
import app.home2.MainView
import app.ixradex.appComponent
import app.main.DaggerMainComponent
import app.di.main.ServiceStatusView
import app.di.main.ServiceStatusViewHolder
import app.product.ServiceStatusData
import app.session.TimeSlotAlertFragment
import auth.identity.UserProfile
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import gift.GiftDialogFragment
import recipe.nav.RecipeRootFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.cartnavigation.CartNavigationFragment
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.offersnavigation.OffersNavigationFragment
import se.ixvalor.coop.feature.onboarding.app.AppOnboardingActivity
import se.ixvalor.coop.feature.retirement.RetirementActivity
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.config.CampaignDialog
import se.ixvalor.network.config.CampaignDialogPage
import se.meldenia.scanandpay.module.BuildFlavor
import se.meldenia.scanandpay.module.ModuleOptions
import shop.navigation.ShopNavigationFragment

/**
 * The main screen: a bottom navigation with one root fragment per tab. Deep links (the intent's
 * data, also on a new intent) are resolved by the presenter and opened in their tab.
 */
class MainActivity : BaseActivity(), ListModel, MainView {

    /**
     * Set by DaggerMainComponent in onCreate before the presenter is attached.
     */
    lateinit var presenter: HomeView

    lateinit var appUpdateManager: AppUpdateManager

    lateinit var remoteConfigRepository: RemoteConfigRepository2

    /**
     * Overrides the property declared by ListModel and is set by injection; showPeldaLix records
     * shown gifts in it.
     */
    override lateinit var repository: AppPreferences

    private lateinit var binding: ActivityMainBinding

    private lateinit var serviceStatus: ServiceStatusView

    /**
     * The id that back navigation returns to. It defaults to the shop item until onCreate and
     * setMenu read the first item of the inflated menu.
     */
    private var homeItemId: Int = R.id.menu_main_shop

    /**
     * A single handler forwards links to the presenter; getDeepLinkHandler hands it out.
     */
    private val deepLinkHandler = DeepLinkHandler { uri -> presenter.openDeepLink(uri) }

    /** The first-run onboarding; when it closes, the presenter marks it seen and sets up the tabs. */
    private val onboarding = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The activity result itself is ignored: any return from onboarding calls resetNotice.
        presenter.resetNotice()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and comes before the binding or presenter is used.
        DaggerMainComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serviceStatus = ServiceStatusViewHolder(this, binding.root, appComponent.getFirebaseTracker())

        binding.bottomNav.setOnItemSelectedListener { item -> onTabSelected(item.itemId) }
        // An empty reselect listener stops a second tap on the current item from reaching the
        // selected listener, so the tab's root is not rebuilt.
        binding.bottomNav.setOnItemReselectedListener { }

        // Read from the inflated menu before the presenter starts; setMenu reads it again for a
        // new menu.
        homeItemId = binding.bottomNav.menu.getItem(0).itemId
        presenter.attachView(this)
        presenter.create()

        // On a fresh start, the selected tab's root is shown and the launch intent's link, if any,
        // is opened. After recreation the fragment manager restores the shown fragment and the
        // link is not opened again.
        if (savedInstanceState == null) {
            showTab(binding.bottomNav.selectedItemId)
            intent?.data?.let(presenter::openDeepLink)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() on the newest intent; its link goes straight to the
        // presenter.
        setIntent(intent)
        intent.data?.let(presenter::openDeepLink)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The current fragment gets the press first, as a BaseFragment or else as a
        // BackPressHandler. Only true consumes it; false, or a fragment of neither type, falls
        // through to handleBackPress.
        val handled = (current as? BaseFragment)?.onBackPressed() ?: (current as? BackPressHandler)?.onBackPressed()
        if (handled != true) {
            handleBackPress()
        }
    }

    /**
     * Called by a tab root whose own start is on top: on another tab this goes to the first tab,
     * on the first tab it leaves the app.
     */
    fun handleBackPress() {
        // For example, back on the recipes tab selects the first item, which shows that tab's root
        // through the selected listener; back on the first item finishes the activity.
        if (binding.bottomNav.selectedItemId != homeItemId) {
            selectBottomNavItem(homeItemId)
        } else {
            finish()
        }
    }

    fun selectBottomNavItem(@IdRes itemId: Int) {
        // Setting selectedItemId goes through the item-selected listener, so the root is rebuilt
        // as if the item were tapped.
        binding.bottomNav.selectedItemId = itemId
    }

    fun getDeepLinkHandler(): DeepLinkHandler? = deepLinkHandler

    private fun onTabSelected(@IdRes itemId: Int): Boolean {
        // Returning false leaves the bar on the current item; returning true marks the new item
        // selected.
        if (itemId == R.id.menu_main_scanandpay) {
            presenter.showHomeScreen()
            return false
        }
        showTab(itemId)
        return true
    }

    private fun showTab(@IdRes itemId: Int, deepLinkUri: Uri? = null) {
        // An id with no root leaves the screen as it is. Otherwise every back-stack entry, such as
        // a cart opened by openCartNavigation, is popped before the new root takes the container
        // under its tab tag.
        val root = createRoot(itemId, deepLinkUri) ?: return
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, root, tabTag(itemId))
            .commit()
    }

    private fun createRoot(@IdRes itemId: Int, deepLinkUri: Uri?): Fragment? = when (itemId) {
        // The home and profile roots get the whole link as a string, or null when there is none.
        R.id.menu_main_home -> HomeContainerFragment.newInstance(deepLinkUri?.toString())
        // A link's path loses its leading slash and goes to the shop root: /a/b becomes a/b. A
        // missing path or plain / gives the default shop root.
        R.id.menu_main_shop -> deepLinkUri?.encodedPath?.removePrefix("/")?.takeIf { it.isNotEmpty() }?.let { ShopNavigationFragment.newInstance(it) } ?: ShopNavigationFragment()
        R.id.menu_main_recipes -> RecipeRootFragment()
        R.id.menu_main_stores -> OffersNavigationFragment()
        R.id.menu_main_profile -> DeepLinkNavFragment.newInstance(deepLinkUri?.toString())
        else -> null
    }

    /**
     * The tag is main_tab_ followed by the item id's number.
     */
    private fun tabTag(@IdRes itemId: Int) = "main_tab_$itemId"

    private fun startScanAndPay(buildFlavor: BuildFlavor) {
        startActivity(
            Intent(this, se.meldenia.scanandpay.module.MainActivity::class.java)
                .putExtra(ModuleOptions.MODULE_OPTIONS_ARG, ModuleOptions(buildFlavor))
        )
    }

    // MainView

    override fun setMenu(menuRes: Int) {
        // The previous selection is restored only if the new menu still has that id. homeItemId
        // moves to the new first item.
        val selected = binding.bottomNav.selectedItemId
        binding.bottomNav.menu.clear()
        binding.bottomNav.inflateMenu(menuRes)
        homeItemId = binding.bottomNav.menu.getItem(0).itemId
        if (binding.bottomNav.menu.findItem(selected) != null) {
            binding.bottomNav.selectedItemId = selected
        }
    }

    /**
     * The cart replaces the current root and goes on the back stack; the next showTab pops it.
     */
    fun openCartNavigation() { supportFragmentManager.beginTransaction().replace(R.id.fragment_container, CartNavigationFragment.newInstance(isInsideRoot = true)).addToBackStack(null).commit() }

    override fun openDeepLink(deepLink: DeepLinkTarget) {
        // The path picks the tab; any path other than shop, recipe, store or scan-and-pay lands on
        // the profile tab. The in-app URL becomes the new root's argument.
        val uri = Uri.parse(deepLink.inAppUrl)
        val itemId = when (deepLink.path) {
            DeepLinkPath.Shop -> R.id.menu_main_shop
            DeepLinkPath.Recipe -> R.id.menu_main_recipes
            DeepLinkPath.Store -> R.id.menu_main_stores
            DeepLinkPath.ScanAndPay -> {
                presenter.showHomeScreen()
                return
            }
            else -> R.id.menu_main_profile
        }
        showTab(itemId, uri)
        // isChecked only marks the item without firing the selected listener, so the root just
        // built with the link is not replaced by a plain one.
        binding.bottomNav.menu.findItem(itemId)?.isChecked = true
    }

    override fun showBuildFlavor(buildFlavor: BuildFlavor) {
        startScanAndPay(buildFlavor)
    }

    override fun showNotice(showUpdateButton: Boolean, message: String) {
        // The message appears in a long Snackbar.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showWelcome() {
        startActivity(Intent(this, AppOnboardingActivity::class.java))
    }

    override fun onUserLoggedOut() {
        // After logout, the current tab's root is rebuilt from scratch and its back stack is
        // dropped.
        showTab(binding.bottomNav.selectedItemId)
    }

    /** Called when this app version or the store configuration is retired. */
    override fun refreshScreen() {
        startActivity(RetirementActivity.createIntent(this))
    }

    override fun showLogin() {
        // Launched through the onboarding launcher so that its return reaches
        // presenter.resetNotice; showWelcome starts the same activity with no result callback.
        onboarding.launch(Intent(this, AppOnboardingActivity::class.java))
    }

    override fun showProfile(profile: UserProfile?) {
    }

    override fun showCampaignDialog(dialog: CampaignDialog) {
        // Pages are shown one at a time, starting at index 0.
        showCampaignPage(dialog.pages, 0)
    }

    /** Shows the campaign's page [index]; its button follows the page's link, or goes on to the next page. */
    private fun showCampaignPage(pages: List<CampaignDialogPage>, index: Int) {
        // Past the last page, getOrNull gives null and the chain stops. For example, with two
        // pages and no links the first button shows page 1 and the second ends it. A page with a
        // link opens the link instead of going on.
        val page = pages.getOrNull(index) ?: return
        MaterialAlertDialogBuilder(this)
            .setTitle(page.title)
            .setMessage(page.subtitle)
            .setView(page.imageUrl?.let { url -> ImageView(this).also { Glide.with(this).load(url).into(it) } })
            .setPositiveButton(page.buttonText ?: getString(android.R.string.ok)) { _, _ ->
                page.deepLink?.let { presenter.openDeepLink(Uri.parse(it)) } ?: showCampaignPage(pages, index + 1)
            }
            .show()
    }

    override fun showOffer(offer: ServiceStatusData) {
        // serviceStatus shows the given status data.
        serviceStatus.showStatus(offer)
    }

    override fun showError() {
        // serviceStatus hides its status view.
        serviceStatus.hideStatus()
    }

    override fun startAppUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        // The Play update flow starts through the deprecated result-code call, tagged with
        // APP_UPDATE_REQUEST_CODE.
        @Suppress("DEPRECATION")
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, APP_UPDATE_REQUEST_CODE)
    }

    override fun onInstallStateChanged(installState: InstallState) {
        // The bar shows only while the status is DOWNLOADING; any other status hides it.
        binding.appUpdateProgressBar.isVisible = installState.installStatus() == InstallStatus.DOWNLOADING
    }

    override fun showPeldaLix(offer: PeldaLix) {
        // The gift is recorded as shown before its dialog opens, even if the dialog is then
        // dismissed at once.
        repository.setGiftShown(offer.id)
        GiftDialogFragment.newInstance(offer).show(supportFragmentManager, GIFT_DIALOG_TAG)
    }

    override fun onEvent(event: TimeSlotAlert) {
        val alert = TimeSlotAlertFragment.newInstance(event)
        alert.setConfirmListener(object : TimeSlotAlertFragment.ConfirmListener {
            // Confirming opens the delivery-times overview without waiting for its result.
            override fun onConfirm() = startActivity(DeliveryTimesOverviewActivity.createIntent(this@MainActivity))
        })
        alert.show(supportFragmentManager, TIME_SLOT_ALERT_TAG)
    }

    private companion object {
        /**
         * The request code goes with the update flow; the two tags name the gift and alert dialogs
         * in the fragment manager.
         */
        const val APP_UPDATE_REQUEST_CODE = 4711
        const val GIFT_DIALOG_TAG = "gift_dialog"
        const val TIME_SLOT_ALERT_TAG = "time_slot_alert"
    }
}
