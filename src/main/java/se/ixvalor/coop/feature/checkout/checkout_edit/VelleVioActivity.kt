/*
 * A screen for confirming edits to an existing order, driven by a CheckoutPresenter through the
 * CheckoutView callbacks this activity implements. onCreate reads the order id from the launch
 * intent, builds a component around it, injects this activity, inflates the layout, restores the
 * presenter under a fixed key, and wires three click listeners. The presenter pushes CheckoutState
 * values into renderState, which hides every state container and reveals the one matching the
 * state; only Complete fills in prices, discounts, delivery text and address. A confirm tap goes
 * to presenter.onCheckoutCompleted, and outcomes come back through callbacks such as
 * openOrderDetails or showPaymentError. createIntent writes the two extras that onCreate and
 * openOrderDetails read.
 */
package se.ixvalor.coop.feature.checkout.checkout_edit

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.binding.EditCheckoutBinding
import app.cache.DateFormats
import app.checkout.model.Voucher as VoucherDetail
import app.cart5.CartItemWithProductData
import app.checkout.model.Address2 as Address
import app.checkout.model.TimeWindow
import app.core.BaseActivity
import app.di.context.AppPreferences
import app.order.Order2
import app.ixradex.ActivityComponentProvider
import app.ixradex.SpanStyler
import app.ixradex.ToolbarHelper
import app.ixradex.approximatelyEqual
import app.ixradex.toArrayList
import app.screen.Screen
import app.util2.formatPrice
import vellevio.VelleVioComponent
import vellevio.OrderCodeArgs
import doorcode.DoorCodeFormatter
import java.util.Locale
import kotlin.math.absoluteValue
import ordercheckout.CheckoutPresenter
import ordercheckout.CheckoutState
import ordercheckout.CheckoutState.Complete
import ordercheckout.CheckoutState.Error
import ordercheckout.CheckoutState.Loading
import ordercheckout.CheckoutView
import presenterstate.PresenterStateRestorer
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.coop.ui.CoopDialogFragment
import se.ixvalor.coop.ui.SnackbarFactory

class VelleVioActivity :
    BaseActivity(),
    CheckoutView {

    override fun showPaymentUpdateNotAllowed() {
        // Shows an error dialog with a button that opens an external help page, used when the
        // presenter reports that the payment method cannot be updated for this edit.
        CoopDialogFragment.newInstance(
            title = getString(R.string.error_generic_title),
            subtitle = getString(R.string.order_history_order_edit_klarna_failure),
            imageRes = R.drawable.ic_dialog_error,
            actionExternalTitle = getString(R.string.order_history_order_edit_klarna_failure_link),
            actionExternalUrl = "https://www.selviren.com/se/kundservice/hur-kan-jag-bli-godkand-for-att-betala-med-klarna/",
        )
            .show(supportFragmentManager, null)
    }

    override fun openOrderDetails(order: Order2) {

        // The cart items come from the extra written by createIntent; when that extra is null, the
        // screen closes with RESULT_CANCELED and the completion screen is not opened.
        val cartItems = intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItems.key") ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // The completion screen gets the order identifier and the original cart items, not the
        // edited cart.
        startActivity(CheckoutCompleteActivity.newIntent(this, order.identifier, false, cartItems))
        // The result is set before finish so the caller receives RESULT_OK once this screen
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showPaymentError() {
        // The local binding shadows the field and refers to the toolbar binding, so the snackbar
        // is anchored to the toolbar root.
        val binding = binding.toolbar
        SnackbarFactory.makeNegativeSnackbarRes(binding.root, R.string.order_history_order_edit_failed, 0)
            .show()
    }

    override fun openPaymentOptions() {
        finish()
    }

    override fun showReadOnlyCheckout() {
        // Instead of editing in the app, a read-only checkout sends the user to the web shop in
        // the browser.
        ActivityComponentProvider.openUrl(this, "https://www.store.example/handla/")
    }

    override fun renderState(viewState: CheckoutState) {
        // All three containers are hidden first, so after the when only the branch's container is
        // visible; a state matching none of the branches leaves the screen blank.
        binding.stateContent.visibility = android.view.View.GONE
        binding.stateError.root.visibility = android.view.View.GONE
        binding.stateLoading.visibility = android.view.View.GONE
        when (viewState) {
            is Complete -> renderContent(viewState)
            is Loading -> renderLoading(viewState)
            is Error -> renderError(viewState)
        }
    }

    lateinit var dependency: AppPreferences
    /**
     * Set by injection in onCreate and read by the state restorer, the reservation info dialog and
     * the confirm handler.
     */
    lateinit var presenter: CheckoutPresenter
    /**
     * Assigned in onCreate before PresenterStateRestorer.restore, so any render triggered while
     * restoring finds the views ready.
     */
    private lateinit var binding: EditCheckoutBinding

    override fun onCreate(bundle: android.os.Bundle?) {

        super.onCreate(bundle)

        // The component is only built when the order id extra is present; that id becomes the
        // OrderCodeArgs dependency.
        intent.getStringExtra("EditCartOrderId.key")?.let { editCartOrigId ->
            val component = VelleVioComponent.builder()
                .appComponent(ActivityComponentProvider.getAppComponent(this))
                .dependencies(OrderCodeArgs(editCartOrigId))
                .build()

            // Injection must happen before restore below, because restore reads the lateinit
            // presenter and would throw if it were unset.
            component.inject(this)
        }
        val binding = EditCheckoutBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.toolbar.root.setTitle(R.string.confirm)
        ToolbarHelper.setupToolbar(this, binding.toolbar.root)
        // The up button shows a close icon; its press is handled in onOptionsItemSelected.
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

        // Links the presenter to this view and its saved state under a constant key, which has to
        // stay the same for saved state to be found again after recreation.
        PresenterStateRestorer.restore(
            owner = this,
            presenter = presenter,
            view = this,
            key = "com.melsanor.apputils.PRESENTER_STATE",
        )

        // termsText is a shared builder, so its text and spans are cleared before the disclaimer
        // is written into it.
        termsText.clear()
        termsText.clearSpans()
        termsText.append(getString(R.string.checkout_terms_of_purchase_disclaimer))
        // Only the terms-of-purchase phrase inside the disclaimer is colored green; the whole
        // disclaimer view is clickable.
        SpanStyler.colorSubstring(termsText, ContextCompat.getColor(this, CommonR.color.green), getString(R.string.terms_of_purchase))
        binding.termsOfServiceDisclaimer.text = termsText

        binding.reservationInfoBtn.setOnClickListener { view: android.view.View -> onInfoClicked(this, view) }
        binding.checkoutConfirmBtn.setOnClickListener { view: android.view.View -> onConfirmClicked(this, view) }
        binding.termsOfServiceDisclaimer.setOnClickListener { view: android.view.View -> onTermsLinkClicked(this, view) }
    }

    override fun onBackPressed() {
        // After the default back handling, openPaymentOptions runs as well, which finishes the
        // activity.
        super.onBackPressed()
        openPaymentOptions()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, including returns from dialogs or other screens.
        firebaseTracker.logScreen(this, Screen.Checkout())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Closing through the toolbar finishes without setting a result, so the caller sees the
        // default RESULT_CANCELED.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Builds the multi-line address block, for example first name F, street S, postal code P, city
     * C gives "F\nS\nP C". The street gets a leading newline only when a name was written, a null
     * postal code still yields a line holding just the city, and a door code adds a blank line
     * before its formatted text.
     */
    private fun formatAddress(address: Address): String {
        return buildString {
            append(formatName(address))
            address.street?.let {
                if (length > 0) {
                    append("\n")
                }
                append(it)
            }
            append("\n" + (address.postalCode ?: ""))
            if (address.city != null) {
                append(" " + address.city)
            }
            val doorCode = address.doorCode
            if (doorCode != null) {
                // When DoorCodeFormatter.format returns null, the door-code line is left out
                // entirely.
                DoorCodeFormatter.format(doorCode)?.let {
                    val doorCodeAddress = getString(R.string.address_door_code, it)
                    append("\n\n" + doorCodeAddress)
                }
            }
        }
    }

    /**
     * Joins first and last name with one space only when both are present; with both null the
     * result is empty.
     */
    private fun formatName(address: Address): String {
        return buildString {
            val firstName = address.firstName
            if (firstName != null) {
                append(firstName)
            }
            val lastName = address.lastName
            if (lastName != null) {
                if (length > 0) {
                    append(" ")
                }
                append(lastName)
            }
        }
    }

    private fun renderContent(complete: Complete) {
        binding.stateContent.visibility = android.view.View.VISIBLE

        // While checkout is in progress the button shows a spinner, loses its label and stops
        // taking clicks, so repeated taps do not reach onConfirmClicked. Otherwise the label
        // depends on whether payment can be edited in the app.
        if (complete.checkoutProgressing) {
            binding.editOrderBtnLoading.visibility = android.view.View.VISIBLE
            binding.checkoutConfirmBtn.text = ""
            binding.checkoutConfirmBtn.isClickable = false
        } else if (complete.isPaymentEditable) {
            binding.editOrderBtnLoading.visibility = android.view.View.GONE
            binding.checkoutConfirmBtn.text = getString(R.string.checkout_confirm_order)
            binding.checkoutConfirmBtn.isClickable = true
        } else {
            binding.editOrderBtnLoading.visibility = android.view.View.GONE
            binding.checkoutConfirmBtn.text = getString(R.string.checkout_confirm_order_web)
            binding.checkoutConfirmBtn.isClickable = true
        }

        val cart = complete.cart
        val order = complete.order
        val timeWindow: TimeWindow? = order.getTimeWindow()

        // A missing price difference or missing total is treated as 0.0.
        val totalEntryPrice = cart.getSubTotalValue()
        val totalDiscount = cart.editTotalPriceDifference?.value ?: 0.0
        val totalOrderPrice = order.getTotalPriceWithExtraAmountToReserve()?.value ?: 0.0

        // productsPrice shows the order total including the reservation amount, while
        // productsNewValue shows the cart subtotal.
        binding.productsPrice.text = getString(R.string.cart_price_sek, totalOrderPrice.formatPrice())
        binding.productsNewValue.text = getString(R.string.cart_price_sek, totalEntryPrice.formatPrice())

        // A negative difference is a refund: it is shown in red with its sign flipped, so -45.5 is
        // displayed as 45.5 under the refund label.
        if (totalDiscount < 0.0) {
            binding.totalPriceLabel.setTextColor(ContextCompat.getColor(this, CommonR.color.red))
            binding.totalPrice.setTextColor(ContextCompat.getColor(this, CommonR.color.red))
            binding.totalPriceLabel.text = getString(R.string.edit_refund)
            binding.totalPrice.text = getString(R.string.cart_price_sek, (totalDiscount * -1).formatPrice())
        } else {
            binding.totalPriceLabel.setTextColor(ContextCompat.getColor(this, CommonR.color.base))
            binding.totalPrice.setTextColor(ContextCompat.getColor(this, CommonR.color.base))
            binding.totalPrice.text = getString(R.string.cart_price_sek, totalDiscount.formatPrice())
        }

        val editedEntriesSize = cart.editedEntries?.size

        // Exactly one edited entry uses the singular text; every other count, zero included, uses
        // the plural text with the count inserted.
        if (editedEntriesSize == 1) {
            binding.textChanges.text = getString(R.string.edit_refund_one_item)
        } else {
            binding.textChanges.text = getString(R.string.edit_refund_several_items, editedEntriesSize.toString())
        }

        // The confirm button is disabled only when the edited-entry count is exactly zero; a null
        // count leaves it enabled.
        binding.checkoutConfirmBtn.isEnabled = editedEntriesSize == null || editedEntriesSize != 0

        // reservation amount

        binding.reservationDescription.text = complete.overriddenReservationFeeText

        val reservation = cart.getExtraAmountToBeReservedValue()

        // The reservation row appears only for a positive amount; zero or negative hides it.
        if (reservation > 0.0) {
            binding.reservationAmount.text = getString(R.string.cart_price_sek, reservation.formatPrice())
            binding.reservationGroup.visibility = android.view.View.VISIBLE
        } else {
            binding.reservationGroup.visibility = android.view.View.GONE
        }

        // delivery fee label

        val textRes = if (cart.getDeliveryModeFlag() == true) {
            R.string.checkout_picking_fee
        } else {
            R.string.checkout_freight
        }

        binding.deliveryLabel.setText(textRes)

        // discounts

        val discountAmount = cart.getTotalDiscountsValue()
        // Presence is judged by absolute value with null counted as none, so -20.0 shows the
        // discount group with a minus sign added before the formatted 20.0.
        val hasDiscountAmount = (discountAmount?.absoluteValue ?: 0.0) > 0.0

        if (hasDiscountAmount) {
            binding.discountGroup.visibility = android.view.View.VISIBLE
            binding.discountPrice.text = getString(R.string.cart_price_sek, "-" + discountAmount?.absoluteValue?.formatPrice())

            // The product discount row is hidden when the value is approximately zero, not just
            // exactly zero.
            val productDiscount = cart.getProductDiscountValue().takeUnless { it.approximatelyEqual(0.0) }

            if (productDiscount != null) {
                binding.productDiscountGroup.visibility = android.view.View.VISIBLE
                binding.productDiscountPrice.text = getString(R.string.cart_price_sek, "-" + productDiscount.formatPrice())
            } else {
                binding.productDiscountGroup.visibility = android.view.View.GONE
            }

            var promoDiscountLabel = ""
            var promoDiscountValue = ""

            // Only inactive vouchers with a currency code are listed. Labels and values are built
            // in parallel with newlines between entries, so line n of the label matches line n of
            // the value. The label falls back to the upper-cased currency code when no formatted
            // value exists, and the value to the price type, then to empty.
            cart.getInactiveVouchers().forEach { voucher: VoucherDetail ->
                if (voucher.currencyIso != null) {
                    if (promoDiscountLabel.isNotEmpty()) {
                        promoDiscountLabel += "\n"
                    }
                    promoDiscountLabel += getString(R.string.checkout_promo_code_label, voucher.formattedValue ?: voucher.currencyIso?.uppercase(Locale.ROOT))
                    if (promoDiscountValue.isNotEmpty()) {
                        promoDiscountValue += "\n"
                    }
                    promoDiscountValue += (
                        voucher.value?.let {
                            getString(R.string.cart_price_sek, "-" + it.absoluteValue.formatPrice())
                        } ?: voucher.priceType ?: ""
                        )
                }
            }

            // A group with no entries is hidden, so a render with no matching vouchers clears rows
            // left from an earlier state.
            if (promoDiscountLabel.isEmpty() && promoDiscountValue.isEmpty()) {
                binding.promoDiscountGroup.visibility = android.view.View.GONE
            } else {
                binding.promoDiscountLabel.text = promoDiscountLabel
                binding.promoDiscountPrice.text = promoDiscountValue
                binding.promoDiscountGroup.visibility = android.view.View.VISIBLE
            }

            var compensationDiscountLabel = ""
            var compensationDiscountValue = ""

            // Every active voucher is listed under the same compensation label, with the same
            // value fallback as the inactive vouchers above.
            cart.getActiveVouchers().forEach { voucher: VoucherDetail ->
                if (compensationDiscountLabel.isNotEmpty()) {
                    compensationDiscountLabel += "\n"
                }
                compensationDiscountLabel += getString(R.string.checkout_compensation_voucher)
                if (compensationDiscountValue.isNotEmpty()) {
                    compensationDiscountValue += "\n"
                }
                compensationDiscountValue += (
                    voucher.value?.let {
                        getString(R.string.cart_price_sek, "-" + it.absoluteValue.formatPrice())
                    } ?: voucher.priceType ?: ""
                    )
            }

            if (compensationDiscountLabel.isEmpty() && compensationDiscountValue.isEmpty()) {
                binding.compensationDiscountGroup.visibility = android.view.View.GONE
            } else {
                binding.compensationDiscountLabel.text = compensationDiscountLabel
                binding.compensationDiscountPrice.text = compensationDiscountValue
                binding.compensationDiscountGroup.visibility = android.view.View.VISIBLE
            }

            var deliveryDiscountLabel = ""
            var deliveryDiscountValue = ""

            // Removed vouchers are listed under the delivery discount label.
            cart.getRemovedVouchers().forEach { voucher: VoucherDetail ->
                if (deliveryDiscountLabel.isNotEmpty()) {
                    deliveryDiscountLabel += "\n"
                }
                deliveryDiscountLabel += getString(R.string.checkout_delivery_discount)
                if (deliveryDiscountValue.isNotEmpty()) {
                    deliveryDiscountValue += "\n"
                }
                deliveryDiscountValue += (
                    voucher.value?.let {
                        getString(R.string.cart_price_sek, "-" + it.absoluteValue.formatPrice())
                    } ?: voucher.priceType ?: ""
                    )
            }

            if (deliveryDiscountLabel.isEmpty() && deliveryDiscountValue.isEmpty()) {
                binding.deliveryDiscountGroup.visibility = android.view.View.GONE
            } else {
                binding.deliveryDiscountLabel.text = deliveryDiscountLabel
                binding.deliveryDiscountPrice.text = deliveryDiscountValue
                binding.deliveryDiscountGroup.visibility = android.view.View.VISIBLE
            }
        } else {
            // Without any discount, every discount subgroup is hidden too, so no row from an
            // earlier Complete render stays visible.
            binding.discountGroup.visibility = android.view.View.GONE
            binding.productDiscountGroup.visibility = android.view.View.GONE
            binding.promoDiscountGroup.visibility = android.view.View.GONE
            binding.compensationDiscountGroup.visibility = android.view.View.GONE
            binding.deliveryDiscountGroup.visibility = android.view.View.GONE
        }

        // DeliverySlotCost

        binding.deliveryGroup.visibility = android.view.View.VISIBLE
        // The delivery cost row is always shown and takes its price from the order's time window.
        binding.deliveryPrice.text = getString(R.string.cart_price_sek, timeWindow?.cost?.formatPrice())

        // Delivery Info

        val timeWindowStartTime = timeWindow?.startDateTime?.format(DateFormats.TIME) ?: ""

        // The template is chosen by the same delivery mode flag as the fee label and is parsed as
        // HTML in compact mode, so the string resource may carry markup.
        val deliveryText = getString(
            if (cart.getDeliveryModeFlag() == true) {
                R.string.checkout_pickup_description
            } else {
                R.string.checkout_delivery_description
            },
            timeWindowStartTime,
            timeWindow?.timeSlotTime,
        )
        binding.deliveryText.text = HtmlCompat.fromHtml(deliveryText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        val deliveryAddress = order.getAddress()?.let { formatAddress(it) } ?: ""
        val personName = order.getAddress()?.let { formatName(it) } ?: ""
        // The shared builder now replaces the disclaimer content with the address, and the name
        // substring is set in bold.
        termsText.clear()
        termsText.clearSpans()
        termsText.append(deliveryAddress)
        SpanStyler.boldSubstring(termsText, this, personName)
        binding.textAddress.text = termsText
    }

    @Suppress("UNUSED_PARAMETER")
    private fun renderError(error: Error) {
        // Only reveals the error container; nothing from the error state is read.
        binding.stateError.root.visibility = android.view.View.VISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun renderLoading(loading: Loading) {
        // Only reveals the loading container.
        binding.stateLoading.visibility = android.view.View.VISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onInfoClicked(activity: VelleVioActivity, view: android.view.View) {
        // Title and message come from the presenter; the OK button leads to an empty handler, and
        // AlertDialog dismisses itself on that button press.
        AlertDialog.Builder(activity)
            .setTitle(activity.presenter.reservationFeeDialogTitle)
            .setMessage(activity.presenter.reservationFeeDialogMessage)
            .setPositiveButton(R.string.ok) { dialog: android.content.DialogInterface, which: Int -> activity.onDialogOkClicked(dialog, which) }
            .show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDialogOkClicked(dialog: android.content.DialogInterface, which: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(activity: VelleVioActivity, view: android.view.View) {
        // Confirmation is handed entirely to the presenter; the activity changes no views here.
        activity.presenter.onCheckoutCompleted()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTermsLinkClicked(activity: VelleVioActivity, view: android.view.View) {
        // Opens the purchase terms page in the browser when the disclaimer is tapped.
        ActivityComponentProvider.openUrl(
            activity,
            "https://www.store.example/handla/kopvillkor/#cmpnoscreen",
        )
    }

    // Reused for the terms disclaimer and the delivery address text
    private val termsText: SpannableStringBuilder = android.text.SpannableStringBuilder()

    companion object {
        // The order id extra feeds component creation in onCreate; the cart items extra is read
        // back in openOrderDetails, and a null list is stored as a null extra, which leads to the
        // cancel path there.
        fun createIntent(
            context: android.content.Context,
            orderId: String,
            cartItems: List<CartItemWithProductData>?,
        ) = android.content.Intent(context, VelleVioActivity::class.java).also { intent ->
            intent.putExtra("EditCartOrderId.key", orderId)
            // Converted to an ArrayList because putParcelableArrayListExtra accepts only that
            // type.
            intent.putParcelableArrayListExtra("CartItems.key", cartItems?.toArrayList())
        }
    }
}
