/*
 * Shows a screen that waits while an external payment app handles a session token, then reacts to
 * how that app returns. onCreate reads the session from the intent extras. It finishes at once if
 * the session is missing; otherwise it builds the injected presenter from the session and restores
 * the presenter's saved state. The presenter then drives the screen through showPaymentState and
 * showOrderConfirmation. The initial state launches the payment app for a result, and
 * onActivityResult either finishes with RESULT_CANCELED or hands control back to the presenter.
 * Leaving through the toolbar close button or back also reports RESULT_CANCELED to the caller.
 */
package se.ixvalor.coop.feature.checkout.fenledor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.binding.ActivityFenleDorBinding
import app.cart5.CartItemWithProductData
import app.checkout.model.SwishSession
import app.core.BaseActivity
import app.core.BuildFlags
import app.di.context.AppPreferences
import app.order.Order2
import app.ixradex.activityComponent
import app.ixradex.openUrl
import app.ixradex.ToolbarHelper
import app.ixradex.setupToolbar
import app.ixradex.toArrayList
import app.screen.Navigation
import app.checkout9.PaymentState2
import app.checkout9.PaymentView
import app.checkout9.FenleDorView
import app.fenledor.di.FenleDorComponentFactory
import app.fenledor.di.FenleDorModule
import checkout.CheckoutState
import injection.PresenterInjector
import intents.canResolveIntent
import javax.inject.Inject
import logging.Logger
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity

class FenleDorActivity : BaseActivity(), FenleDorView {

    companion object {
        /**
         * Stores the session, checkout state and cart items under the keys that onCreate and
         * showOrderConfirmation read back. The items go through toArrayList because
         * putParcelableArrayListExtra takes an ArrayList.
         */
        fun newIntent(
            context: Context,
            swishSessionResult: SwishSession,
            localCheckoutState: CheckoutState,
            cartItems: List<CartItemWithProductData>
        ) = Intent(context, FenleDorActivity::class.java)
                .putExtra("SwishSessionResult.key", swishSessionResult)
                .putExtra("LocalCheckoutState.key", localCheckoutState)
                .putParcelableArrayListExtra("CartItems.key", cartItems.toArrayList())
    }

    @Inject lateinit var presenter: PaymentView

    @Inject lateinit var coopPreferences: AppPreferences

    private val screen = Navigation.Checkout()
    private val screenName: String = screen.screenName

    private lateinit var binding: ActivityFenleDorBinding

    /**
     * Kept as a field so showPaymentState can read the token after onCreate.
     */
    private var swishSessionResult: SwishSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFenleDorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.root.setTitle(R.string.payment)
        setupToolbar(binding.toolbar.root)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)
        swishSessionResult = intent.getParcelableExtra("SwishSessionResult.key")
        // Without a session the component cannot be built, so the activity finishes before
        // injection and the lateinit presenter is never set.
        val session = swishSessionResult ?: return finish()
        // Injection has to finish before the restore call below, because restoring uses the
        // presenter.
        PresenterInjector.create(this) {
            FenleDorComponentFactory.builder()
                    .withCoopComponent(activityComponent())
                    .withSwishSessionResult(session)
                    .withFenleDorModule(FenleDorModule(screenName))
                    .build()
        }.inject(this)
        // The presenter's saved state is restored under this fixed key, with this activity passed
        // as both the owner and the view.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, screen)
    }

    /* FenleDorView */

    override fun showPaymentState(state: PaymentState2) {
        // Only ErrorState hides the spinner and waiting text and shows the error view; every other
        // state, InitialState included, shows the waiting spinner.
        val isError = state == PaymentState2.ErrorState

        binding.spinner.isVisible = !isError
        binding.loadingText.isVisible = !isError
        binding.errorView.root.isVisible = isError

        binding.loadingText.setText(R.string.checkout_swish_waiting)

        // Only the initial state launches the payment app; other non-error states just keep the
        // waiting view.
        if (state == PaymentState2.InitialState) {
            val token = swishSessionResult?.token
            val callbackurl = "app://app.example/fenledor"
            val url = "swish://paymentrequest?token=$token&callbackurl=$callbackurl"
            val intent = Intent().apply {
                // The sandbox package is chosen only when the build is a debug build and the
                // sandbox preference is on; every other build targets the production package.
                `package` = if (BuildFlags.isDebugBuild && coopPreferences.swishSandboxActive) "se.bankgirot.swish.sandbox" else "se.bankgirot.swish"
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            when {
                // The launch only happens if some installed app can handle this package-pinned
                // intent; otherwise a dialog offers to install the app.
                packageManager.canResolveIntent(intent) -> {
                    // The same request code is checked in onActivityResult, so the two must stay
                    // equal.
                    startActivityForResult(intent, 8543)
                    presenter.showError()
                }
                else -> AlertDialog.Builder(this)
                        .setTitle(R.string.checkout_swish_not_installed_title)
                        .setMessage(R.string.checkout_swish_not_installed_description)
                        .setPositiveButton(R.string.checkout_install_swish) { _, _ ->
                            val url = "https://play.google.com/store/apps/details?id=se.bankgirot.swish"
                            // This opens the store listing in the store app when it can resolve;
                            // otherwise openUrl opens the same web URL instead.
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                                `package` = "com.android.vending"
                            }
                            when {
                                packageManager.canResolveIntent(intent) -> startActivity(intent)
                                else -> openUrl(url)
                            }
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> /* Do nothing */ }
                        .show()
            }
        }
    }

    /**
     * The checkout state and cart items come from the extras written by newIntent.
     */
    override fun showOrderConfirmation(order: Order2) {
        val checkoutState: CheckoutState? = intent.getParcelableExtra("LocalCheckoutState.key")
        val cartItems: ArrayList<CartItemWithProductData>? = intent.getParcelableArrayListExtra("CartItems.key")
        when {
            // Both extras must be present, but only the cart items and the order identifier are
            // passed on; the checkout state is only checked for null.
            checkoutState != null && cartItems != null -> {
                val intent = CheckoutCompleteActivity.newIntent(this, order.identifier, trackOrderCompleted = true, cartItems = cartItems)
                startActivity(intent)
                // The result is set before finishing so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here.
        if (requestCode == 8543) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Logger.info("Swish cancelled")
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                // Any result other than RESULT_CANCELED, including RESULT_OK, goes to
                // presenter.navigateBack.
                presenter.navigateBack()
                Logger.info("Swish completed")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is shown as a close icon and ends the screen with RESULT_CANCELED.
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result is set after super.onBackPressed, which may already have started finishing;
        // finish is then called again explicitly.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
