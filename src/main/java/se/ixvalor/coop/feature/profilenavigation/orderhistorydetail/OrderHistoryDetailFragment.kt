/*
 * Shows the details of one past order, identified by an order id and order code passed as fragment
 * arguments, and forwards user actions on it to an injected OrderEditView presenter. onCreate
 * builds a dependency component from the host activity and an OrderHistoryDetailModule, injects
 * the presenter, attaches this fragment as its renderer and restores its saved state. The
 * presenter is started and stopped with the fragment, and its state is written to the
 * saved-instance bundle. Through the OrderEditViewRenderer callbacks it pushes data back:
 * renderOrder redraws the whole detail screen, and the other callbacks show dialogs, snackbars or
 * an external link.
 */
package se.ixvalor.coop.feature.profilenavigation.orderhistorydetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.binding.OrderHistoryDetailBinding
import app.cache.Result2
import reclamation.CancellationRequest
import app.cart4.CombinedPickupStore
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.order.Order2
import app.order.OrderStatus
import app.orderdetail.OrderEditView
import app.orderdetail.OrderEditViewRenderer
import app.orderhistorydetail.OrderHistoryDetailModule
import app.orderhistorydetail.OrderHistoryDetailComponent
import orders.getCheckoutTypeLabel
import orders.getPaymentTypeLabel
import app.ixradex.ToolbarHelper
import app.ixradex.componentOf
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.ixradex.replaceSpacesWithNbsp
import app.screen.Screen
import app.util2.formatPrice
import app.util2.hide
import se.meldenia.scanandpay.ui.setStrikeThrough
import app.util2.show
import com.melsanor.apputils.appcompat.ui.tintTextColorCompoundDrawables
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import occ.model.OccCart
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.occ.OrderIdentifier
import app.checkout.model.Country
import app.checkout.model.TimeWindow as OccTimeWindow
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Every callback that touches the binding needs the view to exist, because the binding getter
 * fails once the view is destroyed.
 */
class OrderHistoryDetailFragment :
    BaseFragment(),
    OrderEditViewRenderer {

    companion object {
        private const val GONE_VISIBILITY = View.GONE
        /**
         * Bundle key used in onSaveInstanceState to store the presenter's state and in onCreate to
         * read it back.
         */
        private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"

        /**
         * Builds the fragment with the two string arguments that onCreate reads; creating the
         * fragment any other way makes onCreate throw.
         */
        fun newInstance(orderId: String, orderCode: String): OrderHistoryDetailFragment {
            val fragment = OrderHistoryDetailFragment()
            val args = Bundle()
            args.putString("order_id", orderId)
            args.putString("order_code", orderCode)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: OrderEditView
    /**
     * Built in onCreate from the arguments and used for the component module, the navigation
     * destinations and the displayed order number.
     */
    private lateinit var orderIdentifier: OrderIdentifier
    private var _binding: OrderHistoryDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that span the non-null assertion
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Built once per fragment instance and returned unchanged by screenTracking.
     */
    private val viewState = TrackingEvent.ScreenTracking(Screen.OrderDetailScreen())

    override val screenTracking: TrackingEvent.ScreenTracking
        get() = viewState

    /**
     * Pattern with the full day-of-week name, the two-digit day and the full month name, in the
     * default locale; used for start dates.
     */
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE dd MMMM")
    /**
     * Same pattern as dateFormatter, applied to the stop date-time in the edit-deadline text.
     */
    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE dd MMMM")
    /**
     * 24-hour hours and minutes, appended after "kl." in the edit-deadline text.
     */
    private val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Uses the checkout type label resource when getCheckoutTypeLabel returns one, otherwise a
     * generic "your chosen payment method" string.
     */
    private fun getPaymentMethodLabel(order: Order2): String {
        val paymentMethod = getCheckoutTypeLabel(order)
        return getString(
            paymentMethod ?: R.string.edit_payment_your_chosen_payment_method
        )
    }

    /**
     * Selects the shop item in the bottom navigation; nothing happens when the host is not a
     * MainActivity.
     */
    override fun showProgress() {
        (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_shop)
    }

    /**
     * Shows a long snackbar on the toolbar, built with the factory's negative variant, carrying
     * the cancel-edit-failed text.
     */
    override fun hideProgress() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.toolbar.root,
            R.string.order_history_order_cancel_edit_failed,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Shows a long negative snackbar with the cancel-failed text.
     */
    override fun showCancelSuccess() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.toolbar.root,
            R.string.order_history_order_cancel_failed,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Uses the plain snackbar variant, unlike the neighbouring callbacks, and shows the
     * cancel-edit-success text.
     */
    override fun showEmptyState() {
        SnackbarFactory.makeSnackbarRes(
            binding.toolbar.root,
            R.string.order_history_order_cancel_edit_success,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Shows a long negative snackbar with the edit-failed text.
     */
    override fun showConfirmDialog() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.toolbar.root,
            R.string.order_history_order_edit_failed,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Shows a long negative snackbar with the order-cancelled text.
     */
    override fun hideError() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.toolbar.root,
            R.string.order_history_order_cancelled,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException when the fragment was created without
        // newInstance.
        val orderId = requireNotNull(arguments?.getString("order_id"))
        val orderCode = requireNotNull(arguments?.getString("order_code"))
        orderIdentifier = OrderIdentifier(orderId, orderCode)
        // The component must be built and injected before the presenter is used below, because the
        // lateinit presenter is set only by inject(this).
        OrderHistoryDetailComponent.builder()
            .setSharedModule(componentOf(requireActivity()))
            .setDetailModule(OrderHistoryDetailModule(orderIdentifier))
            .build()
            .inject(this)
        // The view is attached here and detached in onDetach, so the presenter can call back
        // before the view exists; the binding-based callbacks then depend on the presenter's
        // timing.
        presenter.attachView(this)
        // On a fresh start there is no saved bundle, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = OrderHistoryDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; later binding reads
        // throw.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar's back arrow, which setupToolbar enables with showBackArrow.
        if (item.itemId == android.R.id.home) {
            navigateUp()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever the presenter returns, so onCreate can hand it back to restoreState
        // after recreation.
        outState.putParcelable(
            PRESENTER_STATE,
            presenter.saveState()
        )
    }

    override fun onStart() {
        super.onStart()
        // presenter.start and presenter.stop follow the visible lifecycle, so presenter work runs
        // only while the fragment is started.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.setTitle(getString(R.string.order_history_order_details))
        // Without this the fragment would not receive onOptionsItemSelected for the back arrow.
        setHasOptionsMenu(true)

        ToolbarHelper.setupToolbar(this, binding.toolbar.root, showBackArrow = true)
        // Tints the compound drawables of the cost text to match its text colour.
        binding.receiptCost.tintTextColorCompoundDrawables()

        // Setting a click listener makes the layout clickable; renderOrder later resets
        // isClickable depending on whether the order has an address or is a pickup.
        binding.deliveryAddressLayout.setOnClickListener {
            navigate(
                Destination.OrderShippingInfo(orderIdentifier)
            )
        }
        binding.receiptLayout.setOnClickListener {
            navigate(Destination.OrderReceipt(orderIdentifier))
        }

        // Delegates to presenter.showOrderDetails; any follow-up dialog, such as showOrder or
        // showOrderHeader, comes back through the renderer callbacks.
        binding.editOrderBtn.setOnClickListener {
            presenter.showOrderDetails()
        }
        // Asks for confirmation first; only the positive button calls presenter.showLoading, and
        // the negative button just closes the dialog.
        binding.cancelOrderBtn.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_history_cancel_order)
                .setMessage(R.string.order_history_cancel_order_description)
                .setPositiveButton(R.string.order_history_yes_cancel_order) { _, _ ->
                    presenter.showLoading()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        }
        // Confirmation for undoing an edit in progress; the positive button calls
        // presenter.navigateBack.
        binding.cancelEditButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_history_edit_order_cancel_dialog_title)
                .setMessage(R.string.order_history_edit_order_cancel_dialog_message)
                .setPositiveButton(R.string.order_history_yes_cancel_edit_order) { _, _ ->
                    presenter.navigateBack()
                }
                .setNegativeButton(R.string.no) { _, _ -> }
                .show()
        }
        // Delegates to presenter.hideLoading.
        binding.reclamationBtn.setOnClickListener {
            presenter.hideLoading()
        }
    }

    override fun showMessage(url: String) {
        // Opens the given string as a URI with an ACTION_VIEW intent, so whichever app handles
        // that URI is launched.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showReclamation(
        cancellationRequest: CancellationRequest?,
        isCancellable: Boolean
    ) {
        // The button follows isCancellable and the status text follows whether a request exists;
        // the surrounding layout is shown when at least one of the two is visible.
        binding.reclamationBtn.isVisible = isCancellable
        binding.reclamationStatus.isVisible = cancellationRequest != null
        binding.reclamationLayout.isVisible =
            binding.reclamationBtn.isVisible || binding.reclamationStatus.isVisible

        cancellationRequest?.let {
            // This when has no else branch, so it compiles only while it covers every
            // CancellationRequest value; a new value needs its own string.
            val text = when (it) {
                CancellationRequest.PENDING -> R.string.reclamation_status_pending
                CancellationRequest.APPROVED -> R.string.reclamation_status_approved
                CancellationRequest.DENIED -> R.string.reclamation_status_denied
            }

            binding.reclamationStatus.text = getString(text)
        }
    }

    /**
     * The same string serves as the title and as the image's content description, so screen
     * readers announce the title.
     */
    override fun showItemCount(@StringRes titleRes: Int, @DrawableRes drawable: Int) {
        binding.image.setImageResource(drawable)
        binding.image.contentDescription = getString(titleRes)
        binding.title.text = getString(titleRes)
    }

    /**
     * Builds a confirmation dialog naming the delivery type and start date; its positive button
     * calls presenter.showCancelConfirm.
     */
    override fun showOrder(order: Order2) {
        val orderType = if (order.isPickup) getString(
            R.string.order_history_pickup
        ) else getString(R.string.order_history_home_delivery)
        // A missing time window or start date yields an empty date, leaving just the type and a
        // trailing space; otherwise only the first character is upper-cased, so a lower-case day
        // name gains a capital.
        val deliveryTimeDate =
            order.getTimeWindow()?.startDate?.let { dateFormatter.format(it) }.orEmpty()
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
        val orderTypeAndDate = "$orderType $deliveryTimeDate"
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.order_history_edit_order_dialog_message,
                    orderTypeAndDate
                )
            )
            .setPositiveButton(
                R.string.order_history_yes_edit_order
            ) { _, _ ->
                presenter.showCancelConfirm()
            }
            .setNegativeButton(
                R.string.cancel
            ) { _, _ -> }
            .show()
    }

    /**
     * Identical to showOrder except for the message string resource, which refers to editing
     * another order.
     */
    override fun showOrderHeader(order: Order2) {
        val orderType = if (order.isPickup) getString(
            R.string.order_history_pickup
        ) else getString(R.string.order_history_home_delivery)
        val deliveryTimeDate =
            order.getTimeWindow()?.startDate?.let { dateFormatter.format(it) }.orEmpty()
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
        val orderTypeAndDate = "$orderType $deliveryTimeDate"
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.order_history_edit_other_order_dialog_message,
                    orderTypeAndDate
                )
            )
            .setPositiveButton(
                R.string.order_history_yes_edit_order
            ) { _, _ ->
                presenter.showCancelConfirm()
            }
            .setNegativeButton(
                R.string.cancel
            ) { _, _ -> }
            .show()
    }

    /**
     * Redraws the whole screen from the order and the current flags. It decides, in order, the
     * ready banner, the order number, the address, the delivery time, the payment and price rows,
     * the edit-info text, the action buttons and finally the visibility of the edit area.
     */
    override fun renderOrder(
        order: Order2,
        pickupStoreResult: Result2<CombinedPickupStore?>,
        isCancelLoading: Boolean,
        isEditLoading: Boolean,
        isCancelEditLoading: Boolean,
        isRestrictedOrder: Boolean,
        currentCart: OccCart,
        paymentWhitelist: List<String>
    ) {
        val orderNumber = orderIdentifier.orderCode

        // Only the PICKED status produces banner text; every other status gives null and hides the
        // banner.
        val orderReady = when {
            // In case of an order with status PICKED always show a small banner about that
            order.orderStatus == OrderStatus.PICKED -> if (order.isPickup) {
                getString(R.string.order_history_order_ready_info_pickup)
            } else {
                getString(R.string.order_history_order_ready_info_delivery)
            }

            else -> null
        }
        if (orderReady != null) {
            binding.orderReady.text = orderReady
            binding.orderReady.show()
        } else {
            binding.orderReady.hide()
        }

        binding.orderNumber.text = orderNumber
        // A long press copies the order number to the clipboard with the order-number string as
        // the clip label, then confirms with a short snackbar; it does nothing without a context.
        binding.orderNumber.setOnLongClickListener {
            context?.let {
                val title = getString(R.string.order_history_order_number)
                (
                        it.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        )?.setPrimaryClip(ClipData.newPlainText(title, orderNumber))
                SnackbarFactory.makeSnackbarText(
                    binding.root,
                    getString(R.string.title_copied, title),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            // Returning true consumes the long press so no ordinary click follows it.
            true
        }

        val deliveryLabel =
            if (order.isPickup) R.string.order_history_pickup else R.string.order_history_home_delivery
        binding.deliveryTypeLabel.text = getString(deliveryLabel)

        // Render address info
        if (order.isPickup) {
            // if the order is a pickup order we let the user know the name of the store
            // if none of these are available we let the user know the store name is missing
            if (pickupStoreResult is Result2.Loading) {
                // While the pickup store is still loading, a shimmer stands in for the address
                // text.
                binding.addressShimmer.show()
                binding.deliveryAddress.hide()
            } else {
                binding.addressShimmer.hide()
                binding.deliveryAddress.show()
                // Fallback order: the store's display name, then the order detail's display name
                // if that detail is a Country, then a store-name-missing string.
                val deliveryAddressOrStoreName = pickupStoreResult.value?.displayName
                    ?: (order.detail as? Country)?.displayName() ?: getString(R.string.order_history_store_name_missing)
                binding.deliveryAddress.text = deliveryAddressOrStoreName
            }
        } else {
            // For deliveries, street S, postal code P and city C give "S, P C", with any null part
            // left empty; an order without detail shows the address-missing string instead.
            val deliveryAddress =
                order.detail?.let { "${it.street.orEmpty()}, ${it.postalCode.orEmpty()} ${it.city.orEmpty()}" } ?: getString(R.string.order_history_address_missing)
            binding.deliveryAddress.text = deliveryAddress
            binding.deliveryAddress.show()
            binding.addressShimmer.hide()
        }

        // The chevron and clickability go together, so the shipping-info navigation set up in
        // onViewCreated is reachable only when there is an address or a pickup store.
        binding.deliveryAddressChevron.isVisible = order.detail != null || order.isPickup
        binding.deliveryAddressLayout.isClickable =
            order.detail != null || order.isPickup

        // Render delivery time info
        val timeWindow = order.getTimeWindow()
        // Without a time window the whole delivery-time row is hidden.
        if (timeWindow != null) {
            val label = when {
                order.isPickup -> getString(R.string.order_history_pickup_time)
                else -> getString(R.string.order_history_delivery_time)
            }
            binding.deliveryTimeLabel.text = label

            val deliveryTimeDate =
                timeWindow.startDate?.let { dateFormatter.format(it) }.orEmpty()
                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
            // When timeSlotTime is present it follows the capitalised date after a comma and a
            // space; otherwise the date stands alone.
            val deliveryTime = timeWindow.timeSlotTime?.let { "$deliveryTimeDate, $it" }
                ?: deliveryTimeDate
            binding.deliveryTime.text = deliveryTime
            binding.deliveryTimeLayout.show()
        } else {
            binding.deliveryTimeLayout.hide()
        }

        // Payment type label, falling back to the checkout type label
        val paymentType =
            getPaymentTypeLabel(order)?.let { getString(it) }
                ?: getCheckoutTypeLabel(order)?.let { getString(it) }
        // The payment type label is preferred, the checkout type label is the fallback, and the
        // row is empty when neither exists.
        binding.paymentType.text = paymentType ?: ""

        // Receipt/display amount and total value
        val amount = order.items.mapNotNull { it.packSize }
            .sum()
        // Sums packSize over the items, skipping nulls; for example pack sizes 2, null and 3 give
        // 5, which picks the plural form and fills the number.
        binding.receiptAmount.text =
            resources.getQuantityString(R.plurals.product_amount, amount, amount)
        // The display price is converted to Double and formatted into the price string; with no
        // price the price-missing string is shown.
        binding.receiptCost.text = order.getDisplayPrice()?.let {
            getString(
                R.string.cart_price_sek,
                it.toDouble().formatPrice()
            )
        } ?: getString(R.string.order_history_price_missing)
        // The cost is struck through only for cancelled orders.
        setStrikeThrough(binding.receiptCost, order.isCancelled)

        // isEditable is a nullable Boolean compared with true and false, so a null value never
        // matches the editable branches and ends in the final else, which hides the text.
        if (order.orderStatus == OrderStatus.PICKED) {
            binding.textEditInfo.hide()
        } else if (order.isEditable == true) {
            // The stop time is read only when the window is an OccTimeWindow; otherwise both date
            // and time are empty and only the " kl. " literal remains.
            val timeWindow = order.getTimeWindow() as? OccTimeWindow
            val deliveryTimeDate = timeWindow?.stopDateTime?.let { dateTimeFormatter.format(it) }
                .orEmpty()

            val deliveryTimeTime =
                timeWindow?.stopDateTime?.let { timeFormatter.format(it) + "." }.orEmpty()
            // A date D and time T give "D kl. T." with the first character upper-cased, and the
            // spaces are replaced with non-breaking ones so the deadline stays on one line.
            val deliveryTimeFormatted =
                "$deliveryTimeDate kl. $deliveryTimeTime".replaceFirstChar { it.uppercase(Locale.ROOT) }
                    .replaceSpacesWithNbsp()

            // Compares the order's payment mode with each whitelist entry, ignoring case; an empty
            // whitelist or a null payment mode counts as not valid.
            val isPaymentModeValidForEditing =
                paymentWhitelist.any { order.getPaymentMode()?.equals(it, ignoreCase = true) == true }
            val editMessage = when {
                isPaymentModeValidForEditing -> deliveryTimeFormatted
                else -> {
                    // For an unsupported payment mode, text naming the payment method is appended
                    // directly after the deadline.
                    val unsupportedTextPart = getString(
                        R.string.edit_payment_type_not_valid,
                        getPaymentMethodLabel(order)
                    )
                    "$deliveryTimeFormatted$unsupportedTextPart"
                }
            }
            val spannableStringBuilder = SpannableStringBuilder()
            // Only the appended label carries the bold span; the text appended after it is not
            // bold.
            spannableStringBuilder.append(
                getString(R.string.edit_deadline),
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(' ').append(editMessage)
            binding.textEditInfo.text = spannableStringBuilder
            binding.textEditInfo.show()
        } else if (order.isEditable == false && !isRestrictedOrder && order.orderStatus == OrderStatus.ORDERED) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(
                getString(R.string.edit_not_possible),
                StyleSpan(
                    Typeface.BOLD
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder
                .append('\n').append(getString(R.string.edit_not_possible_reason_payment_method))

            binding.textEditInfo.text = spannableStringBuilder
            binding.textEditInfo.show()
        } else if (order.isEditable == false &&
            !isRestrictedOrder &&
            (order.orderStatus == OrderStatus.PICKING || order.orderStatus == OrderStatus.PLANNING)
        ) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(
                getString(R.string.edit_not_possible),
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder
                .append('\n').append(getString(R.string.edit_too_late))

            binding.textEditInfo.text = spannableStringBuilder
            binding.textEditInfo.show()
        } else {
            binding.textEditInfo.hide()
        }

        // When the current cart is editing this very order, only the cancel-edit button is shown
        // and the cancel and edit buttons with their loaders are hidden.
        if (!currentCart.editedOrderCode.isNullOrEmpty() &&
            currentCart.editedOrderCode == order.getCode()
        ) {
            binding.cancelEditButton.show()
            binding.cancelOrderBtn.hide()
            binding.cancelOrderBtnLoading.hide()
            binding.editOrderBtn.hide()
            binding.editOrderBtnLoading.hide()
            // While cancelling the edit, the button keeps its place but loses its text and
            // clickability, and the loader is shown in their place.
            if (isCancelEditLoading) {
                binding.cancelEditOrderBtnLoading.show()
                binding.cancelEditButton.text = ""
                binding.cancelEditButton.isClickable = false
            } else {
                binding.cancelEditOrderBtnLoading.hide()
                binding.cancelEditButton.text =
                    resources.getString(R.string.edit_cancel_change)
                binding.cancelEditButton.isClickable = true
            }
        } else {
            binding.cancelEditOrderBtnLoading.hide()
            binding.cancelEditButton.hide()
            // The cancel button needs a cancellable, unrestricted order; during a cancel request
            // it stays visible without text or clicks while its loader shows.
            if (order.getCancellable() == true && !isRestrictedOrder) {
                binding.cancelOrderBtn.show()
                binding.cancelOrderBtn.isClickable = !isCancelLoading
                binding.cancelOrderBtnLoading.visibility =
                    when {
                        isCancelLoading -> View.VISIBLE
                        else -> GONE_VISIBILITY
                    }
                binding.cancelOrderBtn.text =
                    if (isCancelLoading) "" else getString(R.string.order_history_cancel_order)
            } else {
                binding.cancelOrderBtn.hide()
                binding.cancelOrderBtnLoading.hide()
            }

            when {
                // The edit button is offered only for editable, unrestricted ORDERED orders; while
                // an edit loads, the button is hidden and its loader shown.
                order.isEditable == true && !isRestrictedOrder && order.orderStatus == OrderStatus.ORDERED -> {
                    binding.editOrderBtn.show()
                    // Edit clicks are blocked while a cancel request is loading.
                    binding.editOrderBtn.isClickable = !isCancelLoading
                    if (isEditLoading) {
                        binding.editOrderBtnLoading.show()
                        binding.editOrderBtn.text = ""
                        binding.editOrderBtn.hide()
                    } else {
                        binding.editOrderBtnLoading.hide()
                        binding.editOrderBtn.text =
                            resources.getString(R.string.order_history_edit_order)
                        binding.editOrderBtn.show()
                    }
                }

                !isRestrictedOrder && order.orderStatus == OrderStatus.ORDERED -> {
                    binding.editOrderBtn.hide()
                    binding.editOrderBtnLoading.hide()
                }

                else -> {
                    // If order status is not ordered or order is restricted it
                    // will not show edit button at all
                    binding.editOrderBtn.hide()
                }
            }
        }

        // Swaps the loading indicator for the detail layout once an order has been rendered.
        binding.orderDetailsLayout.show()
        binding.loading.hide()

        // Only these three views are checked, so the edit area is hidden when none of them is
        // visible, whatever state the edit and cancel-edit buttons are in.
        val hideEditViews = listOf(
            binding.textEditInfo,
            binding.cancelOrderBtn,
            binding.cancelOrderBtnLoading
        ).none { it.visibility == View.VISIBLE }
        binding.editOrderLayout.visibility = when {
            hideEditViews -> GONE_VISIBILITY
            else -> View.VISIBLE
        }
    }
}
