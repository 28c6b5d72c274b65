/*
 * Shows the shopping cart as a two-column list with a checkout bar and toolbar menu, acting as the
 * view of a CartView presenter. The presenter is attached in onCreate, detached in onDetach, and
 * started and stopped with the fragment. The presenter pushes state back through the CartNavigator
 * methods, above all showCartState, which rebuilds the checkout bar, the edit-order banner and the
 * menu flags from one CheckoutState. Input flows the other way: adapter callbacks, swipes,
 * buttons, menu items and dialog buttons become presenter calls tagged with the CART entry point
 * and CART-source ProductActionParams. The adapter outlives the view, while the binding, the menu
 * and the listeners exist only between their matching lifecycle callbacks.
 */
package app.cart5

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CartBinding
import app.cart.BaseSearchFragment
import app.cart4.EntryPoint
import app.cart4.LocationManager2
import app.cart4.toProductGroupInfo
import app.cart6.CartNavigator
import app.cart6.CartView
import app.cart6.CheckoutState
import injection.PresenterInjector
import app.order.Order2
import app.product.CartItem2
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import app.ixradex.SpanStyler
import app.ixradex.ToolbarHelper
import app.ixradex.appComponentOf
import app.ixradex.dpToPx
import app.ixradex.isScrolledToTop
import app.ixradex.tintMenuItem
import app.savecart.SaveCartDialogFragment
import app.screen.Screen
import app.screen2.Screen as CartModule
import app.screen2.FeatureComponent
import app.core.TrackingEvent
import com.melsanor.apputils.appcompat.ui.tintTextColorCompoundDrawables
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import occ.model.OccCart
import se.ixvalor.common.R.color
import se.ixvalor.common.R.style
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.checkout.checkout_edit.VelleVioActivity
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.withBottomGravity
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier
import app.util2.formatPrice
import app.util2.nullIfEmpty

class CartFragment : BaseSearchFragment(), CartNavigator, CartAdapter.CartListener, SaveCartDialogFragment.SaveListener {

    // region Fields

    override lateinit var presenter: CartView
    /**
     * Not assigned anywhere in this class, yet read in onCreate when the adapter is built, so it
     * has to be set before that point or the lateinit read throws.
     */
    lateinit var sessionRepository: LocationManager2

    override val screenTracking: TrackingEvent? = TrackingEvent.ScreenTracking(Screen.Cart())

    /**
     * Created once in onCreate and kept across view recreation; onDestroyView only unhooks it from
     * the RecyclerView.
     */
    private lateinit var adapter: CartAdapter
    /**
     * Null until onCreateOptionsMenu runs, so before then updateMenuItems only caches the flags.
     */
    private var menu: Menu? = null
    /**
     * Set from outside through setListener and cleared in onDetach; every use goes through ?., so
     * events are dropped while it is null.
     */
    private var listener: CartFragmentListener? = null

    private var _binding: CartBinding? = null
    /**
     * Throws IllegalStateException when read outside the span from onCreateView to onDestroyView,
     * where _binding is null.
     */
    private val binding: CartBinding get() = checkNotNull(_binding)

    // We need to maintain the state of the menu items because they may change before the menu is
    // created.
    private var saveVisible: Boolean = false
    /**
     * Both start false, so both menu items stay hidden until the first showCartState call.
     */
    private var clearVisible: Boolean = false

    // endregion Fields

    // region Init

    private fun hasInsideRootArgument() = arguments?.containsKey("isInsideRoot") == true && requireArguments().getBoolean("isInsideRoot")

    // endregion Init

    // region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit and used right after this chain, so it must be assigned by the
        // time the chain returns.
        PresenterInjector.create(this) {
            FeatureComponent.newBuilder()
                .setAppComponent(appComponentOf(requireActivity()))
                .setModule(CartModule(referrer() ?: ""))
                .build()
        }.handle(this)
        // restoreState receives null on a first creation, because savedInstanceState is null then.
        presenter.attachView(this)
        presenter.restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))

        val context = requireContext()
        // Built here rather than in onCreateView, so the same adapter and its items survive a view
        // being torn down and recreated.
        adapter = CartAdapter(
            context,
            sessionRepository = sessionRepository
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_cart, menu)

        val tintColor = ContextCompat.getColor(requireContext(), color.green)

        menu.findItem(R.id.menu_cart_save)?.tintMenuItem(tintColor)
        menu.findItem(R.id.menu_cart_clear)?.tintMenuItem(tintColor)

        // Kept so that updateMenuItems can toggle the items later, whenever showCartState runs.
        this.menu = menu

        // Reapplies flags cached by any showCartState call that arrived before the menu existed.
        updateMenuItems(saveVisible, clearVisible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Replace the span size lookup that references this fragment.
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()

        // The adapter outlives the view, so it is detached here to keep it and the destroyed
        // RecyclerView from staying linked.
        binding.recyclerView.setAdapter(null)

        // Cleared last, because the two lines above still read binding.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate; listener is cleared too, so no callback reaches a
        // host the fragment has left.
        presenter.detachView()
        listener = null
    }

    /**
     * Returns true for the two cart items to mark them handled; any other item returns false so
     * other handlers can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.menu_cart_save -> {
                onSaveCartClicked()
                true
            }
            R.id.menu_cart_clear -> {
                showClearCartDialog()
                true
            }
            else -> false
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate through restoreState under the same key.
        outState.putParcelable(KEY_PRESENTER_STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Set only between onStart and onStop, so row callbacks reach this fragment only while it
        // is started.
        adapter.listener = this

        val supportFragmentManager: FragmentManager? = activity?.supportFragmentManager

        // If already showing, we need to enable the listener/callback.
        val createNamedSeldaVikDialogFragment =
            supportFragmentManager?.findFragmentByTag(TAG_SAVE_CART_DIALOG_FRAGMENT) as? SaveCartDialogFragment
        // Found by the same tag that onSaveCartClicked uses when showing the dialog.
        createNamedSeldaVikDialogFragment?.setListener(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setTitle(R.string.cart_the_cart)
            toolbar.setTitleTextAppearance(
                context,
                style.TextAppearance_Coop_Heading3
            )
            // The last argument is true unless newInstance passed isInsideRoot = true; a fragment
            // created without arguments also gets true.
            ToolbarHelper.setupToolbar(this@CartFragment, toolbar, !hasInsideRootArgument())
            setHasOptionsMenu(true)

            // Runs before the three listeners below, so those replace the ones setUpRecyclerView
            // sets; for cancelEditButton, onEditCancelClicked takes the place of
            // showEditCancelDialog.
            setUpRecyclerView()
            checkoutButtonPrice.tintTextColorCompoundDrawables()

            checkoutButton.setOnClickListener { onCheckoutButtonClicked(it) }
            editButton.setOnClickListener { onCheckoutAltClicked(it) }
            cancelEditButton.setOnClickListener { onEditCancelClicked(it) }

            // The toolbar's back button finishes the whole activity instead of going through
            // onBackPressed.
            toolbar.setNavigationOnClickListener {
                onNavigationBackClicked(it)
            }
        }
    }

    override fun openOrderDetails(orderId: OrderIdentifier) {
        // Shows only an informational dialog, whose button just closes it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_ended_title)
            .setMessage(R.string.edit_ended_message)
            .setPositiveButton(R.string.close, ::ignoreEditEndedDismissed)
            .show()
    }

    // endregion Overrides

    // region Methods

    public fun requirePresenter(): CartView {
        // Used by CartSwipeCallback, which holds the fragment and reaches the presenter through
        // it.
        return presenter
    }

    override fun openHome() {
        context?.let {
            // Does nothing when the fragment is detached and context is null.
            startActivity(ZipcodeActivity.createIntent(it))
        }
    }

    override fun openStoreSelection() {
        // Shows a short success snackbar telling the user the cart was saved.
        SnackbarFactory
            .makeSnackbarRes(
                getSnackbarAnchor(),
                R.string.cart_saved,
                Snackbar.LENGTH_SHORT
            )
            .withBottomGravity()
            .show()
    }

    override fun openLogin() {
        // Shows a longer error snackbar telling the user the cart could not be saved.
        SnackbarFactory
            .makeNegativeSnackbarRes(
                getSnackbarAnchor(),
                R.string.cart_save_failed,
                Snackbar.LENGTH_LONG
            )
            .withBottomGravity()
            .show()
    }

    override fun openOrderResult(isSupported: Boolean, order: Order2) {
        with(binding) {
            // When the payment is not supported, the message names the order's payment mode.
            if (isSupported) {
                textPaymentNotSupported.visibility = View.GONE
            } else {
                textPaymentNotSupported.visibility = View.VISIBLE
                textPaymentNotSupported.text = getString(R.string.edit_payment_not_supported, order.getPaymentMode())
            }
        }
    }

    override fun openOrderEdit() {
        val activity = activity
        if (activity != null) {
            requirePresenter().getCartItems()?.nullIfEmpty()?.run {
                // Started from the activity, so the result for request code 51 goes to the
                // activity and not to this fragment; nothing starts when getCartItems() or
                // nullIfEmpty() yields null.
                activity.startActivityForResult(CheckoutActivity.createIntent(activity, this), 51)
            }
        }
    }

    override fun openLink(orderCode: String) {
        // cartItems may be null here and is passed on as is, whereas openOrderEdit stops in that
        // case.
        val cartItems = requirePresenter().getCartItems()?.nullIfEmpty()
        context?.let {
            it.startActivity(VelleVioActivity.createIntent(it, orderCode, cartItems))
        }
    }

    override fun openCompensationVouchers() {
        context?.let {
            startActivity(DeliveryTimesOverviewActivity.createIntent(it))
        }
    }


    /**
     * Caches the flags first so onCreateOptionsMenu can reapply them; while no menu exists, only
     * the cache changes.
     */
    private fun updateMenuItems(saveVisible: Boolean, clearVisible: Boolean) {
        this.saveVisible = saveVisible
        this.clearVisible = clearVisible

        menu?.findItem(R.id.menu_cart_save)?.isVisible = saveVisible
        menu?.findItem(R.id.menu_cart_clear)?.isVisible = clearVisible
    }

    private fun formatDeliveryInfo(cart: OccCart): String {
        // No locale is passed, so month names follow the default locale.
        val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM")

        val postCode = cart.postCode
        // Without a time window, both time and date stay as empty strings in the banner text.
        val time = cart.timeWindow?.timeSlotTime ?: ""

        var date = ""

        cart.timeWindow?.startDate?.let { startDate ->
            val now = LocalDate.now()
            // Positive for future dates. A start date two days ahead gives 2 and a formatted day
            // and month. Today gives 0 and past dates go negative; like a date one day ahead, they
            // all show the tomorrow text.
            val daysBetween = ChronoUnit.DAYS.between(now, startDate)
            date = if (daysBetween <= 1) {
                getString(R.string.tomorrow)
            } else {
                dateFormatter
                    .format(startDate)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
        }

        // Only a true flag picks the pickup text, which leaves out the post code; false or null
        // uses the delivery text.
        return if (cart.getDeliveryModeFlag() == true) {
            getString(R.string.edit_info_banner_pickup, date, time)
        } else {
            getString(R.string.edit_info_banner_delivery, postCode, date, time)
        }
    }

    override fun showCartState(viewState: CheckoutState) {
        // Shared by both CheckoutDisabled branches; at most one of them appends to it per call.
        val builder = SpannableStringBuilder()
        val highlightColor = ContextCompat.getColor(requireContext(), color.windowBackground)

        // Only jump back to the first item if the list was scrolled to the top before the update.
        val scrollToTop = binding.recyclerView.isScrolledToTop() && adapter.itemCount > 0
        adapter.updateItems(viewState.cartItems, viewState.isCheckoutEnabled)
        // Example: at the top with 3 items before and 5 after, the list is pinned to row 0; if the
        // list was empty before, scrollToTop is false and nothing scrolls.
        if (scrollToTop && adapter.itemCount > 0) {
            binding.recyclerView.scrollToPosition(0)
        }

        with(binding) {
            // Every view is first reset to a neutral state, so each branch below only turns on
            // what it needs and nothing from a previous state lingers.
            checkoutLayout.visibility = View.VISIBLE
            checkoutDisclaimer.visibility = View.GONE
            deliveryLimitEditOrder.visibility = View.GONE
            checkoutLoadingIcon.visibility = View.GONE
            checkoutLoadingText.visibility = View.GONE
            checkoutButtonPrice.visibility = View.GONE
            checkoutButtonText.visibility = View.GONE
            checkoutButton.isClickable = false
            editButtonLoading.visibility = View.GONE
            textEditPriceLoading.visibility = View.GONE
            editButton.isClickable = false
            editButton.text = getString(R.string.edit_review_change)

            if (viewState.isEditMode) {
                editBanner.bannerMessage.visibility = View.GONE
                editBanner.root.visibility = View.VISIBLE
                layoutEditInfoCard.visibility = View.VISIBLE
                viewState.cart?.let {
                    editBanner.bannerInfo.text = formatDeliveryInfo(it)
                }
                // While a cancel is in progress, the button is blanked and unclickable and a
                // spinner shows, which blocks repeat cancels.
                if (viewState.isCancellingEditMode) {
                    cancelEditButton.isClickable = false
                    cancelEditButton.text = ""
                    cancelEditButtonLoading.visibility = View.VISIBLE
                } else {
                    cancelEditButton.isClickable = true
                    cancelEditButton.text = getString(R.string.edit_cancel_change)
                    cancelEditButtonLoading.visibility = View.GONE
                }
            } else {
                editBanner.root.visibility = View.GONE
                layoutEditInfoCard.visibility = View.GONE
            }

            // At most one branch matches the state's subtype; a subtype not listed here keeps the
            // reset state from above.
            if (viewState is CheckoutState.CheckoutEnabled) {
                editButton.isEnabled = true
                checkoutButtonPrice.visibility = View.VISIBLE
                checkoutButtonText.visibility = View.VISIBLE
                checkoutButton.isClickable = true
                editButton.isClickable = true
                textEditSum.visibility = View.VISIBLE
                textEditSum.text = getString(R.string.cart_price_sek, viewState.totalSum.formatPrice())
                checkoutButtonPrice.text = getString(R.string.cart_price_sek, viewState.totalSum.formatPrice())
            } else if (viewState is CheckoutState.CheckoutPriceLoading) {
                editButton.isEnabled = false
                checkoutLoadingIcon.visibility = View.VISIBLE
                checkoutLoadingText.visibility = View.VISIBLE
                editButtonLoading.visibility = View.VISIBLE
                textEditPriceLoading.visibility = View.VISIBLE
                // INVISIBLE keeps the sum's space, so the layout does not jump while prices load.
                textEditSum.visibility = View.INVISIBLE
                // Blanked so the loading indicator shows in its place.
                editButton.text = ""
            } else if (viewState is CheckoutState.CheckoutDisabled) {
                if (viewState.isEditMode) {
                    editButton.isEnabled = false
                    deliveryLimitEditOrder.visibility = View.VISIBLE
                    // Example: if formatPrice gives 50, the text is 50:-. and the whole resulting
                    // sentence is bolded from the builder's start position.
                    val checkoutDisclaimerPriceText = "${viewState.amountLeftUntilCheckoutAvailable.formatPrice()}:-."
                    val checkoutDisclaimerText = getString(R.string.edit_buy_atleast, checkoutDisclaimerPriceText)
                    deliveryLimitEditOrder.setOnClickListener { showMinimumPurchaseDialog(checkoutDisclaimerText, it) }
                    val span = StyleSpan(Typeface.BOLD)
                    val start = builder.length
                    builder.append(checkoutDisclaimerText)
                    builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    deliveryLimitEditOrder.text = builder
                    textEditSum.visibility = View.VISIBLE
                    textEditSum.text = getString(R.string.cart_price_sek, viewState.totalSum.formatPrice())
                } else {
                    checkoutDisclaimer.visibility = View.VISIBLE
                    // Only this amount substring is coloured and bolded below, found by matching
                    // this exact text inside the sentence.
                    val amountLeft = "${viewState.amountLeftUntilCheckoutAvailable.formatPrice()} kr"
                    val checkoutDisclaimerText = getString(R.string.cart_amount_left_for_checkout, amountLeft)
                    checkoutDisclaimer.setOnClickListener { showMinimumPurchaseBannerDialog(checkoutDisclaimerText, it) }
                    builder.append(checkoutDisclaimerText)
                    SpanStyler.colorSubstring(builder, highlightColor, amountLeft)
                    SpanStyler.boldSubstring(builder, requireContext(), amountLeft)
                    checkoutDisclaimer.text = builder
                }
            } else if (viewState is CheckoutState.Other) {
                // The Other state hides the whole checkout bar.
                checkoutLayout.visibility = View.GONE
            }
        }

        // Save shows only when checkout is enabled; clear follows the state's own flag.
        updateMenuItems(viewState.isCheckoutEnabled, viewState.isClearCartEnabled)
    }

    override fun showRemovedProducts(removedProductsWithQuantity: Map<ApiProductIdentifier, Int>) {
        // Counts distinct products, not units: one product with quantity 3 gives size 1 and the
        // singular text, while two products give the plural.
        val resId = if (removedProductsWithQuantity.size > 1) {
            R.string.product_removed_from_cart_plural
        } else {
            R.string.product_removed_from_cart_singular
        }

        val snackBar = SnackbarFactory
            .makeNegativeSnackbarRes(
                getSnackbarAnchor(),
                resId,
                Snackbar.LENGTH_SHORT
            )
            .setAction(R.string.put_back) {
                // The map captured when the snackbar was built is handed to the presenter only if
                // the action is tapped.
                val productGroupInfo = EntryPoint.CART.toProductGroupInfo()
                requirePresenter().removeItems(
                    removedProductsWithQuantity,
                    productGroupInfo,
                    ProductActionParams(from = ProductSource.CART, method = ProductButton.MANUAL)
                )
            }

        snackBar
            .withBottomGravity()
            .show()
    }

    override fun setProductUnavailable(isProductUnavailable: Boolean?) {
        // Only true shows the dialog; false and null both fall through to the generic snackbar.
        if (isProductUnavailable == true) {
            val context = context
            if (context != null) {
                with(AlertDialog.Builder(context)) {
                    setTitle(R.string.product_add_failed_product_unavailable_title)
                    setMessage(R.string.product_add_failed_product_unavailable_description)
                    setPositiveButton(R.string.ok, ::ignoreProductUnavailableDismissed)
                    show()
                }
            }
        } else {
            SnackbarFactory.makeNegativeSnackbarRes(
                getSnackbarAnchor(),
                R.string.product_add_failed,
                Snackbar.LENGTH_SHORT
            ).withBottomGravity().show()
        }
    }

    override fun showToast(timeLeft: String) {
        // Puts the timer text inside the edit banner and forces the banner visible even if it was
        // hidden.
        with(binding) {
            editBanner.root.visibility = View.VISIBLE
            editBanner.bannerMessage.visibility = View.VISIBLE
            editBanner.bannerMessage.text = getString(R.string.edit_info_message_timer, timeLeft)
        }
    }

    override fun onProductAddClicked(product: CartItem2) {
        listener?.onProductAction(product, EntryPoint.CART.toProductGroupInfo())
    }

    override fun onVariantSelected(product: CartItem2, variantId: String) {}

    override fun onDeliveryModeClicked() {
        presenter.onDeliveryModeClicked()
    }

    override fun onQuantityConfirmed(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        oldQuantity: Int,
        newQuantity: Int
    ) {
        // Both quantities are forwarded, with CART as the source and MANUAL as the method.
        presenter.changeQuantity(
            apiProductIdentifier,
            product,
            oldQuantity,
            newQuantity,
            EntryPoint.CART.toProductGroupInfo(),
            ProductActionParams(
                from = ProductSource.CART,
                method = ProductButton.MANUAL
            )
        )
    }

    override fun onProductSelectionChanged(product: CartItem2, selected: Boolean) {
        // Type is ADD whether or not the row is selected; only the method differs, BUY when
        // selected and PLUS_BUTTON otherwise.
        requirePresenter().addProduct(
            product,
            EntryPoint.CART.toProductGroupInfo(),
            ProductActionParams(
                type = ProductAction.ADD,
                from = ProductSource.CART,
                method = if (selected) ProductButton.BUY else ProductButton.PLUS_BUTTON
            )
        )
    }

    override fun onProductClicked(item: CartItem2) {
        onProductAdded(item)
    }

    override fun onProductRemoved(product: CartItem2) {
        presenter.removeProduct(
            product,
            EntryPoint.CART.toProductGroupInfo(),
            ProductActionParams(
                type = ProductAction.REMOVE,
                from = ProductSource.CART,
                method = ProductButton.MINUS_BUTTON
            )
        )
    }

    override fun onCartNamed(savedCartName: String) {
        // Reached through the SaveListener registered in onSaveCartClicked or re-registered in
        // onStart.
        presenter.saveCart(savedCartName)
    }

    override fun goBackToCart() {
        // Anchored to the toolbar and without bottom gravity, unlike the other snackbars in this
        // class.
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.toolbar,
            R.string.order_history_order_cancel_edit_failed,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun goBack() {
        SnackbarFactory.makeSnackbarRes(
            binding.toolbar,
            R.string.order_history_order_cancel_edit_success,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Reads binding, so it throws outside the view's lifetime.
     */
    override val rootView: View get() = getSnackbarAnchor()

    fun getSnackbarAnchor(): View {
        return binding.root
    }

    /**
     * Nothing clears this except onDetach.
     */
    fun setListener(listener: CartFragmentListener?) {
        this.listener = listener
    }

    override fun onReplaceableItemsAttached() {
        listener?.onReplaceableItemsAttached()
    }

    /**
     * Implemented by the host to receive product actions, back navigation and replaceable-item
     * notices.
     */
    interface CartFragmentListener {

        fun onProductAction(item: CartItem2, productGroupInfo: ProductGroupInfo)

        fun onNavigateBack()

        fun onReplaceableItemsAttached()

    }

    override fun onBackPressed(): Boolean {
        // The listener navigates only when the parent class did not handle back. Either way the
        // press is consumed and true is returned.
        if (!super.onBackPressed()) {
            listener?.onNavigateBack()
            return true
        }

        return true
    }

    // endregion Methods

    companion object CartFragmentFactory {

        // region Factory Methods

        fun newInstance(isInsideRoot: Boolean): CartFragment {
            // Stored as an argument so it survives recreation; hasInsideRootArgument reads it
            // back.
            return CartFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isInsideRoot", isInsideRoot)
                }
            }
        }

        // endregion Factory Methods

    }

    // region Setup
    private fun setUpRecyclerView() {
        // Two spans per row: view type 12 takes one span, so two such items share a row, while
        // every other type takes both spans and fills the row.
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.getItemViewType(position) == 12) 1 else 2
            }
        }

        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        val context = requireContext()
        // Only view type 11 is passed as swipeable.
        val swipeCallback = CartSwipeCallback(this, context, listOf(11))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom, so the bar lies flat there and is
                // raised by 8dp while more content lies below; this runs only on scroll state
                // changes, so until then the layout's own elevation applies.
                if (!recyclerView.canScrollVertically(1)) {
                    binding.checkoutLayout.elevation = 0F
                } else {
                    binding.checkoutLayout.elevation = requireContext().dpToPx(8f)
                }
            }
        })

        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.recyclerView)

        binding.checkoutButtonPrice.tintTextColorCompoundDrawables()

        binding.checkoutButton.setOnClickListener(::onCheckoutButtonClicked)
        binding.editButton.setOnClickListener(::onCheckoutAltClicked)
        binding.cancelEditButton.setOnClickListener(::showEditCancelDialog)
    }

    // endregion Setup

    // region Button Click Listeners
    private fun onCheckoutButtonClicked(view: View) {
        openCheckout()
    }

    fun openCheckout() {
        val context = context
        if (context != null) {
            // The items are read before the checks but only decide whether logging happens.
            val items = requirePresenter().getCartItems()?.nullIfEmpty()
            // Login is checked first, then a pickup store or a zip code; only when these pass is
            // logBeginCheckout called, and that branch starts no activity.
            if (!requirePresenter().isLoggedIn()) {
                context.startActivity(LoginActivity.createIntent(context))
            } else if (requirePresenter().hasPickupStore() || requirePresenter().hasZipcode()) {
                if (items != null) {
                    requirePresenter().logBeginCheckout()
                }
            } else {
                // Reached when logged in but with neither a pickup store nor a zip code.
                context.startActivity(ZipcodeActivity.createIntent(context))
            }
        }
    }

    private fun onCheckoutAltClicked(view: View) {
        // Behaves exactly like the main checkout button.
        openCheckout()
    }

    private fun showEditCancelDialog(view: View) {
        // The confirm button calls presenter.onEditCancelConfirmed; the other button only closes
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.order_history_edit_order_cancel_dialog_title)
            .setMessage(R.string.order_history_edit_order_cancel_dialog_message)
            .setPositiveButton(R.string.order_history_yes_cancel_edit_order, ::onEditCancelConfirmed)
            .setNegativeButton(R.string.no, ::ignoreEditCancelDismissed)
            .show()
    }

    private fun onEditCancelClicked(view: View) {
        // Same dialog as showEditCancelDialog but with its own handlers; both confirm paths reach
        // presenter.onEditCancelConfirmed.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.order_history_edit_order_cancel_dialog_title)
            .setMessage(R.string.order_history_edit_order_cancel_dialog_message)
            .setPositiveButton(R.string.order_history_yes_cancel_edit_order, ::onEditCancelYes)
            .setNegativeButton(R.string.no, ::ignoreEditCancelNo)
            .show()
    }

    private fun onSaveCartClicked() {
        // Only logged-in users get the naming dialog; everyone else is offered a login instead.
        if (presenter.isLoggedIn()) {
            activity?.let { activity ->
                val supportFragmentManager = activity.supportFragmentManager
                val createNamedSeldaVikDialogFragment = SaveCartDialogFragment.create()
                createNamedSeldaVikDialogFragment.setListener(this)
                // Shown with the tag that onStart looks up, so the listener can be re-bound after
                // recreation.
                createNamedSeldaVikDialogFragment.show(
                    supportFragmentManager,
                    TAG_SAVE_CART_DIALOG_FRAGMENT
                )
            }
        } else {
            context?.let { context: Context ->
                AlertDialog.Builder(context)
                    .setTitle(R.string.profile_not_logged_in)
                    .setMessage(R.string.cart_cant_save_cart)
                    .setPositiveButton(R.string.profile_log_in) { dialog: DialogInterface, which: Int ->
                        onLoginConfirmed(
                            context,
                            dialog,
                            which
                        )
                    }
                    .setNegativeButton(R.string.cancel, ::ignoreLoginDismissed)
                    .show()
            }
        }
    }

    private fun showClearCartDialog() {
        with(AlertDialog.Builder(requireContext())) {
            setTitle(R.string.cart_clear_question)
            setMessage(R.string.cart_clear_description)
            setPositiveButton(R.string.cart_clear, ::onClearCartConfirmed)
            setNegativeButton(R.string.cancel, ::ignoreClearCartDismissed)
            show()
        }
    }

    private fun showMinimumPurchaseDialog(checkoutDisclaimerText: String, view: View) {
        // Same dialog as showMinimumPurchaseBannerDialog, used from the edit-mode limit text.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cart_minimum_purchase_limit)
            .setMessage(checkoutDisclaimerText)
            .setPositiveButton(R.string.ok, ::ignoreMinimumPurchaseDismissed)
            .show()
    }

    private fun showMinimumPurchaseBannerDialog(checkoutDisclaimerText: String, view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cart_minimum_purchase_limit)
            .setMessage(checkoutDisclaimerText)
            .setPositiveButton(R.string.ok, ::ignoreMinimumPurchaseBannerDismissed)
            .show()
    }

    // endregion Button Click Listeners

    // region Menu Actions

    private fun onLoginConfirmed(context: Context, dialog: DialogInterface, which: Int) {
        startActivity(LoginActivity.createIntent(context))
    }

    private fun onClearCartConfirmed(dialog: DialogInterface, which: Int) {
        // Runs only from the positive button of showClearCartDialog.
        presenter.clearCart()
    }

    // endregion Menu Actions

    // region Dismissed Listeners
    private fun ignoreLoginDismissed(dialog: DialogInterface, which: Int) {}
    private fun ignoreClearCartDismissed(dialog: DialogInterface, which: Int) {}
    private fun ignoreEditEndedDismissed(dialog: DialogInterface, which: Int) {}
    private fun ignoreEditCancelNo(dialog: DialogInterface, which: Int) {}

    private fun ignoreProductUnavailableDismissed(dialog: DialogInterface, which: Int) {}

    // endregion Dismissed Listeners

    // region Confirmed Listeners
    private fun onEditCancelYes(dialog: DialogInterface, which: Int) {
        presenter.onEditCancelConfirmed()
    }

    private fun ignoreEditCancelDismissed(dialog: DialogInterface, which: Int) {}

    // endregion Confirmed Listeners

    // region State Actions

    private fun onEditCancelConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onEditCancelConfirmed()
    }

    // endregion State Actions

    // region Banner actions
    private fun ignoreMinimumPurchaseDismissed(dialog: DialogInterface, which: Int) {}
    private fun ignoreMinimumPurchaseBannerDismissed(dialog: DialogInterface, which: Int) {}

    // endregion Banner Actions
    private fun onNavigationBackClicked(it: View) {
        requireActivity().finish()
    }


}

/**
 * Key under which the presenter's parcelable state is saved and restored.
 */
private const val KEY_PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"

/**
 * Used by both the show call and the findFragmentByTag lookup; the two must match for the
 * re-binding in onStart to find the dialog.
 */
private const val TAG_SAVE_CART_DIALOG_FRAGMENT = "CreateSavedCartDialog.tag"
