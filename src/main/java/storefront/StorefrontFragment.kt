/*
 * Shows the shop's storefront as a list of grouped items and relays user actions between the list
 * adapter, an injected cart presenter and a host Listener. Dependencies are injected in onCreate,
 * which then attaches the fragment to the presenter, restores the presenter's saved state and
 * builds the adapter. The adapter lives as long as the fragment, while the view binding exists
 * only from onCreateView to onDestroyView. onStart and onStop forward to the presenter, which
 * calls back into the CartContract methods to fill the list, the edit-order banner and the cart
 * badge. Product taps are mapped to a shop type and product group before going to the presenter or
 * host, and activity results come back through the pickup-store launcher.
 */
package storefront

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StorefrontBinding
import app.cart.BaseSearchFragment
import app.cart4.LocationManager2
import app.cart4.ProductRepository
import app.cart4.EntryPoint as ShopType
import app.cart4.toProductGroupInfo
import app.checkout.cart.CartContract
import app.checkout.cart.CartView
import app.core.TrackingEvent
import app.ixradex.appComponent
import app.ixradex.capitalizeFirst
import androidx.core.content.IntentCompat
import app.ixradex.openUrl
import app.scanning.ScanMode
import app.screen.Screen
import analytics.events.ScannerEvent
import app.product.CartItem2
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import occ.model.OccCart
import occ.model.OccPickupStore
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import se.ixvalor.coop.R
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.zalrabex.ZalraBexActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.scanning.BarcodeScanningActivity
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier
import shop.navigation.PriroVanType
import common.util.KeyboardUtils
import common.util.dpToPx
import app.injection.settings.DaggerSettingsComponent
import app.injection.settings.SettingsModule
import injection.PresenterInjector
import logging.Logger
import app.cache.ErrorReporter.report as reportException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements CartContract for the presenter and StorefrontListener for the adapter, so both push
 * events into this fragment.
 */
class StorefrontFragment : BaseSearchFragment(), CartContract, StorefrontAdapter.StorefrontListener {

    /**
     * Injected in onCreate; attachView must follow injection before any other presenter call.
     */
    @Inject
    override lateinit var presenter: CartView
    @Inject
    lateinit var config: ProductRepository
    private lateinit var adapter: StorefrontAdapter

    /**
     * Passed to the adapter, so injection has to finish before the adapter is built in onCreate.
     */
    @Inject
    lateinit var sessionRepository: LocationManager2
    private var listener: Listener? = null
    private var _binding: StorefrontBinding? = null
    private lateinit var cartBadge: BadgeDrawable
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only a RESULT_OK result with a non-null pickup store under
     * the result key reaches the presenter; a cancel or a missing extra is ignored.
     */
    private val pickupStoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val pickupStore = result.data?.let { IntentCompat.getParcelableExtra(
                it, "ZalraBexActivity.result", OccPickupStore::class.java) }
            if (pickupStore != null) {
                presenter.selectPickupStore(pickupStore)
            }
        }
    }

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.Shop())

    override val rootView: View
        get() = binding.root

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding: StorefrontBinding
        get() = _binding!!

    /**
     * Calls to the listener are null-safe, so events are dropped while no host is set or after
     * onDetach.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun dispatchBack() {
        listener?.onBack()
    }

    override fun onSeeAllClicked() {
        listener?.onLoaded()
    }

    override fun onCategoryClicked() {
        listener?.onCategoryClicked()
    }

    override fun onProductTapped(baseProduct: CartItem2) {
        listener?.onProductSelected(baseProduct)
    }

    /**
     * Order matters here: injection fills presenter and sessionRepository, attachView precedes
     * restoreState, and the adapter needs the injected repository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings module is keyed by referrer(), falling back to this class's name when there
        // is no referrer.
        PresenterInjector.create(this) {
            DaggerSettingsComponent.builder()
                .appComponent(requireActivity().appComponent)
                .settingsModule(SettingsModule(referrer() ?: this.javaClass.name))
                .build()
        }.inject(this)
        presenter.attachView(this)
        // Uses the same key that onSaveInstanceState writes, so a recreated fragment hands its
        // earlier state back to the presenter; null is passed on a fresh start.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        adapter = StorefrontAdapter(requireContext(), sessionRepository, firebaseTracker)
        adapter.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = StorefrontBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * Undoes the wiring from onCreate and setListener so neither the presenter nor the adapter
     * keeps calling into a detached fragment.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        listener = null
        adapter.listener = null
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

    override fun showItems(items: List<PriroVanGroup>) {
        // Stay pinned to the top only if the list was already at the top and had content
        val atTop = !binding.recyclerView.canScrollVertically(-1) && adapter.itemCount > 0
        adapter.submitItems(items)
        if (atTop && adapter.itemCount > 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.searchButton.setOnClickListener { onBackButtonClick(it) }
        binding.cartButton.setOnClickListener { onCartButtonClick(it) }
        cartBadge = BadgeDrawable.create(requireContext())
    }

    private fun onBackButtonClick(view: View?) {
        dispatchBack()
    }

    /**
     * Hides the keyboard first. When the base class does not handle the press, the host is asked
     * to go back, or a log line is written if no listener is set.
     */
    override fun onBackPressed(): Boolean {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        if (!super.onBackPressed()) {
            val listener = listener
            if (listener != null) {
                listener.onBackRequested()
            } else {
                Logger.log("Listener not connected")
            }
            // Both branches return true, so the press is always reported as handled.
            return true
        }
        return true
    }

    override fun onEditCancelled() {
        listener?.onEditCancelled()
    }

    override fun onEditTimerUpdated(timeLeft: String) {
        // Makes the timer line visible, then fills in the remaining time.
        binding.editBanner.let {
            it.bannerInfo.visibility = View.VISIBLE
            it.bannerInfo.text = getString(R.string.edit_info_message_timer, timeLeft)
        }
    }

    override fun showCart(currentCart: OccCart) {
        binding.editBanner.bannerMessage.text = buildEditInfoMessage(currentCart)
    }

    override fun showEditEnded(orderIdentifier: OrderIdentifier) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_ended_title)
            .setMessage(R.string.edit_ended_message)
            .setPositiveButton(R.string.close) { _, _ ->
            }
            .show()
    }

    override fun openMealKitPage() {
        context?.openUrl("https://www.grocer.example/handla/matkasse/")
    }

    override fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.editBanner.root.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the banner also gives up its layout space.
            binding.editBanner.root.visibility = View.GONE
        }
    }

    override fun onCartQuantityUpdated(quantity: Int) {
        // Runs on the main dispatcher because the badge and button views are changed here.
        lifecycleScope.launch(Dispatchers.Main) {
            if (quantity > 0) {
                showCartBadge(quantity)
            } else {
                cartBadge.setVisible(false)
                // Detaching is wrapped so a failure is logged and reported rather than thrown.
                try {
                    BadgeUtils.detachBadgeDrawable(cartBadge, binding.cartButton)
                } catch (e: Exception) {
                    Logger.error("Cart quantity error update")
                    reportException(e)
                }
            }
        }
    }

    private fun requestCart() {
        presenter.requestCart()
    }


    private fun onCartButtonClick(view: View) {
        requestCart()
    }

    /**
     * Reattaches the same badge on each positive quantity, setting the count, a 5 dp offset on
     * both axes and the fill colour.
     */
    private fun showCartBadge(
        quantity: Int
    ): BadgeDrawable {
        cartBadge.setVisible(true)
        cartBadge.number = quantity
        context?.let { context ->
            cartBadge.horizontalOffset = context.resources.dpToPx(5f).toInt()
            cartBadge.verticalOffset = context.resources.dpToPx(5f).toInt()
        }
        BadgeUtils.attachBadgeDrawable(cartBadge, binding.cartButton)
        cartBadge.clearColorFilter()
        cartBadge.backgroundColor = requireContext().getColor(CommonR.color.green_forest)

        return cartBadge
    }

    override fun onSectionSelected(type: PriroVanType?) {
        // A null section falls back to SHOP_1.
        listener?.onShopChanged(type ?: PriroVanType.SHOP_1)
    }

    override fun onDeliveryModeClicked() {
        presenter.refreshContent()
    }

    override fun onMoreClicked() {
        openBarcodeScanner()
    }

    override fun onCartClicked() {
        listener?.onCheckout()
    }

    override fun openZipcode2() {
        context?.let { context ->
            startActivity(ZipcodeActivity.createIntent(context))
        }
    }

    override fun openDeliveryTimes() {
        context?.let { context ->
            startActivity(DeliveryTimesOverviewActivity.createIntent(context))
        }
    }

    /**
     * Maps the navigation shop enum to the cart's entry-point enum, which supplies the product
     * group info.
     */
    private fun toShopType(shop: PriroVanType): ShopType {
        // Exhaustive when, so a new PriroVanType value will not compile until it is mapped
        // here.
        return when (shop) {
            PriroVanType.SHOP_1 -> ShopType.SHOP_1
            PriroVanType.SHOP_2 -> ShopType.SHOP_2
            PriroVanType.SHOP_3 -> ShopType.SHOP_3
            PriroVanType.SHOP_4 -> ShopType.SHOP_4
        }
    }

    /**
     * A null source shop means SHOP_1. Example: a tap from SHOP_3 sends SHOP_3's group info to the
     * host; a tap with no shop sends SHOP_1's.
     */
    override fun onProductSelected(product: CartItem2, from: PriroVanType?) {
        val listener = listener
        if (listener != null) {
            listener.onProductAdded(product, (from?.let(this::toShopType) ?: ShopType.SHOP_1).toProductGroupInfo())
        }
    }

    /**
     * A non-null shop marks the removal as coming from an offer and a null one as browsing, always
     * via the minus button.
     */
    override fun onProductQuantityDecreased(product: CartItem2, from: PriroVanType?) {
        presenter.removeProduct(product, (from?.let(this::toShopType) ?: ShopType.SHOP_1).toProductGroupInfo(), ProductActionParams(
            ProductAction.REMOVE,
            if (from != null) ProductSource.OFFER else ProductSource.BROWSE,
            ProductButton.MINUS_BUTTON))
    }

    /**
     * Same shop and source mapping as removal; buyNow selects the BUY button instead of the plus
     * button.
     */
    override fun onProductQuantityChanged(product: CartItem2, from: PriroVanType?, buyNow: Boolean) {
        presenter.addProduct(product, (from?.let(this::toShopType) ?: ShopType.SHOP_1).toProductGroupInfo(), ProductActionParams(
            ProductAction.ADD,
            if (from != null) ProductSource.OFFER else ProductSource.BROWSE,
            if (buyNow) ProductButton.BUY else ProductButton.PLUS_BUTTON))
    }

    override fun onQuantityConfirmed(apiProductIdentifier: ApiProductIdentifier, product: CartItem2, quantity: Int, minimumQuantity: Int) {
        // Always booked under SHOP_1 as a manual browse change, whatever section the product was
        // shown in.
        presenter.changeQuantity(apiProductIdentifier, product, quantity, minimumQuantity, ShopType.SHOP_1.toProductGroupInfo(), ProductActionParams(from = ProductSource.BROWSE, method = ProductButton.MANUAL))
    }

    /**
     * Does nothing unless the host activity is MainActivity.
     */
    override fun openMainDrawer() {
        (activity as? MainActivity)?.openCartNavigation()
    }

    override fun onFindStoreClicked() {
        context?.let { ctx ->
            val intent = Intent(ctx, ZalraBexActivity::class.java)
            pickupStoreLauncher.launch(intent)
        }
    }

    /**
     * A null time window leaves the day and time slot empty. Example: a start date one day after
     * today gives the "tomorrow" string, while a start date a week out is formatted as day and
     * short month with the first letter capitalized.
     */
    private fun buildEditInfoMessage(cart: OccCart): String {
        val formatter = DateTimeFormatter.ofPattern("dd MMM")
        val postCode = cart.postCode
        val timeWindow = cart.timeWindow
        val timeSlotTime = timeWindow?.timeSlotTime ?: ""
        val startDate = timeWindow?.startDate
        val deliveryDay = if (
            startDate != null &&
            ChronoUnit.DAYS.between(LocalDate.now(), startDate) <= 1
        ) {
            getString(R.string.tomorrow)
        } else {
            startDate?.let(formatter::format)?.capitalizeFirst()
        } ?: ""
        // Pickup orders leave out the post code; delivery orders put it first.
        return if(cart.isPickup) {
            getString(R.string.edit_info_banner_pickup, deliveryDay, timeSlotTime)
        } else {
            getString(R.string.edit_info_banner_delivery, postCode, deliveryDay, timeSlotTime)
        }
    }

    /**
     * Retrying reloads by switching to SHOP_1.
     */
    override fun onRetry() {
        listener?.onShopChanged(PriroVanType.SHOP_1)
    }

    /**
     * Logs the scanner-open event before launching. Because the activity starts the scanner for a
     * result, that result goes to the activity and not to this fragment.
     */
    private fun openBarcodeScanner() {
        firebaseTracker.logEvent(ScannerEvent.ScannerOpen("shopping_icon", "cart"))
        activity?.let { activity ->
            activity.startActivityForResult(
                BarcodeScanningActivity.createIntent(
                    activity,
                    ScanMode.SHOP_ONLINE
                ),
                51
            )
        }
    }


    /**
     * Implemented by the host and passed in through setListener; it receives navigation and
     * product events that this fragment does not handle itself.
     */
    interface Listener {
        fun onBack()
        fun onProductSelected(productDTO: CartItem2)
        fun onShopChanged(type: PriroVanType)
        fun onCheckout()
        fun onProductAdded(product: CartItem2, info: ProductGroupInfo)
        fun onLoaded()
        fun onBackRequested()
        fun onEditCancelled()
        fun onCategoryClicked()
    }

    companion object Factory {
        fun create() = StorefrontFragment()
    }
}
