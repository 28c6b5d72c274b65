/*
 * Runs the checkout screen. It shows a list of checkout items that an injected presenter supplies,
 * and it passes user actions from the list adapter back to that presenter. The presenter drives
 * the screen through the CheckoutView callbacks. These callbacks refill the adapter, show
 * snackbars and dialogs, or start the payment, address, assortment-change and delivery-time
 * activities. Those activities are started through result launchers held as fields, and RESULT_OK
 * from any payment screen becomes this activity's own result. Injection in onCreate must come
 * before the adapter is built and before presenter state is restored, because both use injected
 * fields.
 */
package se.ixvalor.coop.feature.checkout.checkout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import app.cart5.CartItemWithProductData
import checkout.CheckoutScreen
import checkout.CheckoutStep
import checkout.CheckoutView
import app.checkout3.AddressType
import app.checkout3.CheckoutAdapter
import app.checkout3.CheckoutItem
import app.checkout3.SpacingItemDecoration
import app.checkout.model.Address2
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentOption
import app.checkout.model.SwishSession
import app.checkout.model.Voucher
import app.core.BaseActivity
import app.binding.CheckoutBinding
import app.ixradex.activityComponent
import androidx.core.content.IntentCompat
import app.ixradex.openUrl
import app.ixradex.ToolbarHelper
import app.ixradex.setupToolbar
import app.ixradex.toArrayList
import inject.CheckoutInjector
import logging.Logger
import occ.model.CartEntryRemoval
import occ.model.OccPickupStore
import app.payment.PaymentProcessingInfo
import presenterstate.PresenterStateRestorer.restore
import app.cart4.TimeSlotAlert
import app.session.TimeSlotAlertFragment
import app.cart4.LocationManager2
import app.screen.Navigation
import packages.PackageUtils
import app.cart.validation.ValidationErrorCode
import app.util2.hide
import app.util2.show
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.assortment.AssortmentChangesActivity
import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity
import se.ixvalor.coop.feature.checkout.matkontopayment.FensalixPaymentActivity
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressActivity
import se.ixvalor.coop.feature.checkout.fenledor.FenleDorActivity
import se.ixvalor.coop.feature.deliverytimesoverview.CheckoutDeliveryTimesOverviewActivity
import se.ixvalor.coop.ui.ItemDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory

/**
 * Acts both as the view the presenter calls and as the adapter's listener, so control goes from
 * the presenter through this activity to the adapter, and from the adapter through this activity
 * back to the presenter.
 */
class CheckoutActivity : BaseActivity(), CheckoutView, CheckoutAdapter.CheckoutListener {

    /**
     * Set by CheckoutInjector in onCreate; reading it before injection throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    @Inject
    lateinit var presenter: CheckoutScreen

    /**
     * Used only as a constructor argument for the adapter.
     */
    @Inject
    lateinit var sessionRepository: LocationManager2

    private lateinit var binding: CheckoutBinding

    /**
     * Built in onCreate after injection, because it needs sessionRepository.
     */
    private lateinit var adapter: CheckoutAdapter

    // Keeps error snackbars from stacking while one is still visible
    private var snackbarShowing: Boolean = false

    /**
     * All launchers are registered as field initializers, so registration happens before the
     * activity reaches STARTED, which registerForActivityResult requires; registering later, for
     * example inside a click handler, throws IllegalStateException.
     */
    private val assortmentChangesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reaches the presenter; a cancelled assortment screen leaves
                // checkout unchanged.
                presenter.showLoading()
            }
        }

    private val selectAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result is null when the returned Intent is missing or has no Address2 under
                // this key; IntentCompat picks the typed or the older getter depending on API
                // level.
                val checkoutAddress = result.data?.let { IntentCompat.getParcelableExtra(it, "SelectedAddress.key", Address2::class.java) }

                checkoutAddress?.let {
                    // Only the address id goes to the presenter, not the whole Address2.
                    presenter.showSnackbar(it.addressId)
                } ?: run {
                    // A success result without an address is only logged and changes nothing on
                    // screen.
                    Logger.log("No result found for select address")
                }
            }
        }

    private val zalraBexLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing store in the result is ignored without logging, unlike the address
                // launcher.
                val pickupStore = result.data?.let { IntentCompat.getParcelableExtra(it, "ZalraBexActivity.result", OccPickupStore::class.java) }
                pickupStore?.let {
                    presenter.showMessage(it)
                }
            }
        }

    private val klarnaPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Sets the result but does not finish; the caller receives RESULT_OK only once
                // this activity closes, for example through showLoading().
                setResult(RESULT_OK)
            }
        }

    private val fenleDorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK)
            }
        }

    /**
     * Only Fensalix passes a result back on cancel: a "code" extra, when present, goes to the
     * presenter. All payment launchers set RESULT_OK on success, so the caller of this activity
     * sees the order as paid.
     */
    private val fensalixPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    setResult(RESULT_OK)
                }
                // Any result code other than OK or CANCELED is ignored.
                Activity.RESULT_CANCELED -> {
                    // A cancel with no data, or no "code" string, does nothing.
                    result.data?.getStringExtra("code")?.let {
                        presenter.showTitle(it)
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before injection and before any view setup, because the
        // later steps use binding.toolbar and binding.recyclerView.
        binding = CheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CheckoutInjector.builder()
            .activityComponent(activityComponent())
            .build()
            .inject(this)
        // Sets the title on the toolbar view itself before it is installed as the action bar.
        binding.toolbar.root.setTitle(R.string.payment)
        val toolbar: Toolbar = binding.toolbar.root
        setupToolbar(toolbar)
        // Uses a close icon as the Up indicator; pressing it is handled in onOptionsItemSelected.
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)
        // The adapter gets this activity as its listener here and again in onStart, so callbacks
        // work from the first bind.
        adapter = CheckoutAdapter(sessionRepository, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Spacing and divider decorations are drawn in the order they were added.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(this))
        binding.recyclerView.addItemDecoration(ItemDividerDecoration(this, 0, 0))
        // Hands the presenter and this view to the state restorer under a fixed key; this must
        // follow injection because the presenter has to exist.
        restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        // The callback is created enabled, so every system back press runs showLoading(), which
        // calls presenter.hideLoading() and then finish(), instead of the default back handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showLoading()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter so the RecyclerView no longer holds it, and through it this activity
        // as listener, after destruction.
        binding.recyclerView.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends toolbar Up through the back dispatcher, so the close icon and the system back
            // button run the same callback.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Navigation.Checkout())
        // Checks Swish again on every resume, so the state is current when the user comes back
        // from the install screen opened by openSwishInstall.
        presenter.updateSwishInstalled(isSwishInstalled())
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached only between onStart and onStop, so adapter events are not
        // handled while the activity is stopped.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        // Resets the guard so a snackbar still showing at stop time cannot block new snackbars
        // after a restart.
        snackbarShowing = false
        adapter.listener = null
    }

    override fun showTimeWindow(klarnaSessionResult: KlarnaSession) {
        // API 33 and newer use the typed getter, and older versions use the deprecated one; a
        // missing extra gives an empty list, so the payment screen always gets a non-null list.
        // The same block appears in showShippingMethod and showPaymentSelection.
        val cartItems: List<CartItemWithProductData> = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("CartItemWithProductData.key", CartItemWithProductData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItemWithProductData.key")
        } ?: emptyList()
        // This local `intent` shadows the activity's `intent` property, which is why the cart
        // items are read before it is declared.
        val intent = KlarnaCheckoutPaymentActivity.createIntent(this, klarnaSessionResult,
                presenter.checkoutState, cartItems)
        klarnaPaymentLauncher.launch(intent)
    }

    override fun showCheckoutItems(items: List<CheckoutItem>) {
        adapter.submitItems(items)
    }

    override fun onDeliveryModeSelected(option: PaymentOption?) {
        // Only a Swish option is checked for the installed app; every other option, and null, goes
        // straight to the presenter.
        if (option?.processingInfo == PaymentProcessingInfo.OCC_SWISH && !isSwishInstalled()) {
            showSwishNotInstalledDialog()
        } else {
            presenter.showStep(option)
        }
    }

    override fun onRetry() {
        presenter.dismissDialog()
    }

    override fun showShippingMethod(swishSessionResult: SwishSession) {
        val cartItems: List<CartItemWithProductData> = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("CartItemWithProductData.key", CartItemWithProductData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItemWithProductData.key")
        } ?: emptyList()
        // Installation is checked again at launch time because the app may have been removed since
        // the last onResume.
        if (isSwishInstalled()) {
            val intent = FenleDorActivity.newIntent(this, swishSessionResult,
                    presenter.checkoutState, cartItems)
            fenleDorLauncher.launch(intent)
        } else {
            showSwishNotInstalledDialog()
        }
    }

    override fun onConfirmOrder() {
        this.presenter.showLoading()
    }

    /**
     * Used by the back callback, so leaving the screen always calls presenter.hideLoading() before
     * finish().
     */
    override fun showLoading() {
        presenter.hideLoading()
        finish()
    }

    override fun onCommentChanged(promoCode: String) {
        presenter.showError(promoCode)
    }

    override fun setSubmitEnabled(value: Boolean) {
        // Posting to the progress view runs the show or hide on the main thread even when the call
        // comes from another thread, in the order the calls were posted.
        binding.progress.post {
            if(value){
                binding.progress.show()} else { binding.progress.hide()}
        }
    }

    override fun showCartItems(errors: List<ValidationErrorCode>) {
        // Only the first error is shown, and an empty list shows nothing; for example,
        // [TimeWindowNotValid, Other] gives the generic title with the time-window message.
        errors.firstOrNull()?.let { error ->
            val (titleResId, messageResId) = when (error) {
                ValidationErrorCode.DeliveryModeNotValid -> {
                    R.string.error_generic_title to R.string.checkout_validation_error_deliverymode
                }
                ValidationErrorCode.DeliveryAddressNotValid -> {
                    R.string.error_generic_title to R.string.checkout_validation_error_delivery_address
                }
                ValidationErrorCode.TimeWindowNotValid -> {
                    R.string.error_generic_title to R.string.checkout_validation_error_timewindow
                }
                ValidationErrorCode.TotalNotValid -> {
                    R.string.error_generic_title to R.string.checkout_validation_error_customer_support
                }
                // Both inconsistency codes share the delivery-method title and the
                // customer-support message.
                ValidationErrorCode.HomeDeliveryInconsistency,
                ValidationErrorCode.PickupDeliveryInconsistency -> {
                    R.string.checkout_validation_error_deliverymethod_title to R.string.checkout_validation_error_customer_support
                }
                ValidationErrorCode.Other -> {
                    R.string.error_generic_title to R.string.checkout_validation_error_customer_support
                }
            }
            // The dialog is not cancelable, so only the OK button closes it.
            AlertDialog.Builder(this)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, ::dismissDialog)
                .show()
        }
    }

    override fun onRefresh() {
        this.presenter?.onRetry()
    }

    override fun onAddressSelected(voucher: Voucher) {
        presenter.showSheet(voucher)
    }

    override fun onDeliveryClick() {
        // The presenter's current state goes into the intent, and the chosen address comes back
        // through selectAddressLauncher.
        val intent = SelectCheckoutAddressActivity.createIntent(
                this,
                AddressType.DELIVERY,
                this.presenter.observeState())
        selectAddressLauncher.launch(intent)
    }

    override fun showAddress(voucher: Voucher) {
            // The Undo action passes the same voucher to onUndoPromoClicked, so the presenter
            // receives the voucher that was removed.
            SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.checkout_promo_removed,
                    Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo) { v: View? ->
                        onUndoPromoClicked(voucher)
                    }
                    .show()
    }

    /**
     * Goes through showSnackbar, so it is skipped if an error snackbar is already visible.
     */
    override fun hideLoading() {
        showSnackbar(R.string.checkout_promo_add_error)
    }

    override fun onPaymentRetry() {
               // Title and subtitle are read from the presenter when the dialog is built; OK only
               // closes the dialog.
               AlertDialog.Builder(this)
                .setTitle(presenter.title)
                .setMessage(presenter.subtitle)
                .setPositiveButton(R.string.ok, ::onOkDialog).show()
    }

    override fun showPickupStores(items: List<CartEntryRemoval>, zipCode: String?) {
        // The result comes back to assortmentChangesLauncher, which acts only on RESULT_OK.
        val intent = AssortmentChangesActivity.createIntent(this, null, items, zipCode)
        assortmentChangesLauncher.launch(intent)
    }

    override fun onTermsClick() {
        // Opens the store's purchase terms page through openUrl.
        openUrl("https://www.store.example/handla/kopvillkor/#cmpnoscreen")
    }

    override fun onContactClick() {
        // Same screen as onDeliveryClick with the CONTACT type, and the result goes to the same
        // launcher.
        val intent = SelectCheckoutAddressActivity.createIntent(
                this,
                AddressType.CONTACT,
                this.presenter.observeState())
        selectAddressLauncher.launch(intent)
    }

    override fun showEmptyState() {
        // Uses the plain, not the negative, snackbar and skips the snackbarShowing guard, so it
        // can appear while an error snackbar is showing.
        SnackbarFactory.makeSnackbarRes(binding.recyclerView, R.string.checkout_promo_added,
                Snackbar.LENGTH_SHORT).show()
    }

    override fun onCommentInput(comment: String) {
        this.presenter.showText(comment)
    }

    override fun showPaymentSelection(fensalixSessionResult: FensalixSession) {
        val cartItems: List<CartItemWithProductData> = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("CartItemWithProductData.key", CartItemWithProductData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItemWithProductData.key")
        } ?: emptyList()

        val intent = FensalixPaymentActivity.createIntent(this, fensalixSessionResult,
                presenter.checkoutState, cartItems)
        fensalixPaymentLauncher.launch(intent)
    }

    override fun showOrderConfirmed() {
        showSnackbar(R.string.checkout_promo_remove_error)
    }

    override fun showLoading(visible: Boolean) {
        // Opens the delivery-times overview only when presenter.isEnabled or
        // presenter.isSubmitting is true; otherwise nothing happens.
        if (presenter.isEnabled || presenter.isSubmitting) {
            startActivity(CheckoutDeliveryTimesOverviewActivity.createIntent(this))
        }
    }

    private fun onUndoPromoClicked(promotionVoucher: Voucher) {
        presenter.showDialog(promotionVoucher)
    }

    override fun onEvent(event: TimeSlotAlert) {
        // The tag lets the fragment manager find the dialog fragment again after recreation.
        TimeSlotAlertFragment.newInstance(event).show(supportFragmentManager, "time_slot_alert")
    }

    override fun showCheckoutComplete() {
        showSnackbar(R.string.connection_failed)
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference to setPositiveButton.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onDeliveryModeClick() {
        presenter.onConfirm()
    }

    /**
     * Empty on purpose: the dialog button closes the dialog by itself, so nothing more is needed.
     */
    private fun onOkDialog(dialog: DialogInterface?, which: Int) {
    }


    /**
     * If a snackbar from this method is still visible, the call is dropped; for example, two quick
     * errors show only the first until it is dismissed.
     */
    private fun showSnackbar(@StringRes messageResId: Int) {
        if (!snackbarShowing) {
            snackbarShowing = true
            SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, messageResId, Snackbar.LENGTH_LONG)
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            // Clears the flag on every dismissal, whether from timeout, swipe or
                            // replacement, so later errors can show again.
                            snackbarShowing = false
                        }
                    })
                    .show()
        }
    }

    private fun showSwishNotInstalledDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.checkout_swish_not_installed_title)
            .setMessage(R.string.checkout_swish_not_installed_description)
            .setPositiveButton(R.string.checkout_install_swish) { _, _ ->
                openSwishInstall()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                onCancelDialog(dialog, which)
            }
            .show()
    }

    private fun openSwishInstall() {
        // Targets the Play Store app directly with an ACTION_VIEW intent for the Swish listing.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("https://play.google.com/store/apps/details?id=se.bankgirot.swish")
            setPackage("com.android.vending")
        }
        // Falls back to openUrl when no activity can handle the Play Store intent, for example on
        // a device without the Play Store.
        if (PackageUtils.isResolvable(packageManager, intent)) {
            startActivity(intent)
        } else {
            openUrl("https://play.google.com/store/apps/details?id=se.bankgirot.swish")
        }
    }

    private fun onCancelDialog(dialog: DialogInterface?, which: Int) {
    }

    private fun isSwishInstalled(): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not found, which is
            // the only case treated as not installed.
            packageManager.getPackageInfo("se.bankgirot.swish", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun onCloseDialog(dialog: DialogInterface?, which: Int) {
    }

    override fun showStep(errorType: CheckoutStep) {
        // The `when` covers every CheckoutStep, so each step maps to a message or, for
        // DELIVERY_ADDRESS_NOT_VALID, to a dialog.
        val messageResId: Int = when (errorType) {
            CheckoutStep.PAYMENT_TYPE -> R.string.checkout_payment_type_sync_error
            CheckoutStep.DELIVERY_TYPE -> R.string.checkout_delivery_type_sync_error
            CheckoutStep.DELIVERY_ADDRESS -> R.string.checkout_delivery_address_sync_error
            CheckoutStep.DELIVERY_ADDRESS_NOT_VALID -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.checkout_delivery_address_not_valid_title)
                    .setMessage(R.string.checkout_delivery_address_not_valid)
                    .setPositiveButton(R.string.close, ::onCloseDialog).show()
                // Returns early, so an invalid address shows a blocking dialog instead of a
                // snackbar.
                return
            }
            CheckoutStep.PICKUP_STORE -> R.string.checkout_pickup_store_sync_error
            CheckoutStep.TIME_WINDOW -> R.string.checkout_delivery_time_sync_error
            CheckoutStep.CONFIRM_CHECKOUT -> R.string.checkout_confirm_checkout_error
            CheckoutStep.OTHER -> R.string.error_generic
        }

        // Show a snackbar with the mapped message resource ID
        showSnackbar(messageResId)
    }

    companion object {

        /**
         * The list is copied into an ArrayList so it can be stored as a parcelable extra; the key
         * must match the one read in the three payment-launch methods, or they receive an empty
         * list.
         */
        fun createIntent(context: Context, cartItems: List<CartItemWithProductData>): Intent {
            val intent = Intent(context, CheckoutActivity::class.java)
            intent.putExtra("CartItemWithProductData.key", cartItems.toArrayList())
            return intent
        }
    }
}
