/*
 * Runs a payment by opening a web screen at the session URL and passing the code and status it
 * returns to the injected presenter. The presenter then drives the displayed state and reports the
 * finished order. onCreate reads the session and finishes when it is missing; otherwise it builds
 * a component from the session and restores the presenter's state. The first Initial state opens
 * the web screen once. A cancelled web result is passed back to the caller, and a successful one
 * with a non-empty code goes to the presenter.
 */
package se.ixvalor.coop.feature.checkout.matkontopayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.cart5.CartItemWithProductData
import checkout.CheckoutState
import app.core.BaseActivity
import app.binding.ActivityFensalixPaymentBinding
import app.ixradex.ToolbarHelper
import app.ixradex.component
import app.ixradex.setupToolbar
import app.ixradex.toArrayList
import injection.PresenterInjector
import javax.inject.Inject
import logging.Logger
import app.di.factory.FensalixPaymentContract
import app.di.factory.PaymentState2 as FensalixPaymentState
import app.di.factory.FensalixPaymentView
import matkontocomponent.DaggerFensalixPaymentComponent
import app.checkout.matkontopayment.OblaNixModule
import app.screen.Navigation
import app.order.Order2
import app.di.context.AppPreferences
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.matkontopayment.webview.FensalixWebActivity
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import app.checkout.model.FensalixSession

class FensalixPaymentActivity : BaseActivity(), FensalixPaymentView {

    private val presenterScope = Navigation.Checkout()
    private val presenterId = presenterScope.screenName
    /**
     * Guards showPaymentState so the web screen opens once. It is a plain field, so it starts
     * false again whenever the activity is recreated.
     */
    private var sessionStarted = false

    private lateinit var binding: ActivityFensalixPaymentBinding

    @Inject
    lateinit var presenter: FensalixPaymentContract

    @Inject
    lateinit var tracker: AppPreferences

    /**
     * Kept so openWebView can read the URL after onCreate has returned.
     */
    private var fensalixSession: FensalixSession? = null

    companion object {

        fun createIntent(context: Context,
                         fensalixSessionResult: FensalixSession,
                         localCheckoutState: CheckoutState,
                         cartItems: List<CartItemWithProductData>): Intent {

            return Intent(context, FensalixPaymentActivity::class.java).apply {
                putExtra("FensalixSessionResult.key", fensalixSessionResult)
                putExtra("LocalCheckoutState.key", localCheckoutState)
                putParcelableArrayListExtra("CartItems.key", cartItems.toArrayList())

            }
        }

    }

    /**
     * 8544 is the request code openWebView uses. On cancel, code and status are copied into this
     * screen's own cancel result, with status defaulting to "unknown". On any other result, an
     * empty or null code skips the presenter and only logs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Fensalix web payment
        if (requestCode == 8544) {
            val code = data?.getStringExtra("code")
            val status = data?.getStringExtra("status") ?: "unknown"

            if (resultCode == RESULT_CANCELED) {
                Intent().apply {
                    this.putExtra("code", code)
                    this.putExtra("status", status)
                    setResult(RESULT_CANCELED, this)
                }
                finish()
            } else {
                if (code != null && code.isNotEmpty()) {
                    presenter.onFensalixCompleted(code, status)
                }
                Logger.i("Fensalix completed")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFensalixPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.root.setTitle(R.string.payment)
        setupToolbar(binding.toolbar.root)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

        val fensalixSessionResult = intent.getParcelableExtra<FensalixSession>("FensalixSessionResult.key")

        // Stored before the null check, so openWebView sees null when the extra was absent.
        fensalixSession = fensalixSessionResult
        if (fensalixSessionResult == null) {
            finish()
            return
        }

        // The session goes into the component only after the null check, so the component never
        // receives null.
        PresenterInjector.create(this) {

            DaggerFensalixPaymentComponent.builder()
                    .withCoopComponent(component)
                    .withSessionResult(fensalixSessionResult)
                    .withModule(OblaNixModule(presenterId))
                    .build()

        }.inject(this@FensalixPaymentActivity)

        // Runs after inject, which sets presenter.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    private fun openWebView() {
        // With no session or URL, the web screen is opened with an empty string.
        val urlToOpen = fensalixSession?.url ?: ""
        startActivityForResult(FensalixWebActivity.createIntent(this, urlToOpen), 8544)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        firebaseTracker.logScreen(this, presenterScope)
    }

    /**
     * CheckoutFailed hides the spinner and text and shows the error. Every other state shows the
     * spinner with the waiting text.
     */
    override fun showPaymentState(state: FensalixPaymentState) {
        val isFailed = state == FensalixPaymentState.CheckoutFailed
        binding.spinner.visibility = if (!isFailed) View.VISIBLE else View.GONE
        binding.loadingText.visibility = if (!isFailed) View.VISIBLE else View.GONE
        binding.error.root.visibility = if (isFailed) View.VISIBLE else View.GONE

        binding.loadingText.setText(R.string.checkout_fensalix_waiting)

        // Open the payment web view once.
        if (state == FensalixPaymentState.Initial && !sessionStarted) {
            sessionStarted = true
            openWebView()
        }
    }

    /**
     * Same rule as the other payment screen: both extras must be present, or the screen finishes
     * with RESULT_CANCELED and no completion screen.
     */
    override fun showOrderComplete(order: Order2) {
        val localCheckoutState = intent.getParcelableExtra<CheckoutState>("LocalCheckoutState.key")
        val cartItems = intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItems.key")

        if (localCheckoutState != null && cartItems != null) {
            startActivity(
                    CheckoutCompleteActivity.newIntent(this,
                            order.identifier,
                            true,
                            cartItems))

            setResult(Activity.RESULT_OK)
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Back and the toolbar close button both leave with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

}
