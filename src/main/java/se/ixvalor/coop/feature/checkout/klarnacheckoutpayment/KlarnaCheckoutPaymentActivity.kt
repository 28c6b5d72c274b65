/*
 * Hosts an embedded payment view loaded from a session's client token, passes its "complete" event
 * to the injected presenter, and shows the view, loading or error widgets for each state the
 * presenter renders. createIntent packs the session, local checkout state and cart items, and
 * onCreate and onOrderComplete read them back. onCreate builds the presenter and restores its
 * state before it checks for a session. When there is no session, it reports the problem and sends
 * the user to the main screen. Once the presenter reports the order, the completion screen opens
 * with the cart items and this screen finishes with RESULT_OK.
 */
package se.ixvalor.coop.feature.checkout.klarnacheckoutpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.cart5.CartItemWithProductData
import checkout.CheckoutState
import app.core.BaseActivity
import app.binding.KlarnaCheckoutBinding
import app.ixradex.ToolbarHelper
import app.ixradex.component
import app.ixradex.setupToolbar
import app.ixradex.toArrayList
import injection.PresenterInjector
import javax.inject.Inject
import klarna.KlarnaCheckoutWrapper
import app.checkout7.CheckoutView
import app.checkout7.KlarnaCheckoutView
import app.checkout7.PaymentState2 as KlarnaPaymentState
import app.checkout6.KlarnaCheckoutComponent
import app.checkout6.ScreenName
import logging.Logger
import app.screen.Navigation
import app.order.Order2
import org.json.JSONException
import presenterstate.PresenterStateRestorer
import app.cache.ErrorReporter
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.ui.SnackbarFactory
import app.checkout.model.KlarnaSession

class KlarnaCheckoutPaymentActivity : BaseActivity(), KlarnaCheckoutView {

    private val presenterScope = Navigation.Checkout()
    private val presenterId = presenterScope.screenName

    @Inject
    lateinit var presenter: CheckoutView

    private var klarnaView: KlarnaCheckoutWrapper? = null

    private lateinit var binding: KlarnaCheckoutBinding

    companion object {

        /**
         * The extra keys here must match the keys read in onCreate and onOrderComplete. The cart
         * list is turned into an ArrayList because putParcelableArrayListExtra requires one.
         */
        fun createIntent(context: Context,
                         klarnaSessionResult: KlarnaSession,
                         localCheckoutState: CheckoutState,
                         cartItems: List<CartItemWithProductData>): Intent {
            return Intent(context, KlarnaCheckoutPaymentActivity::class.java).apply {
                putExtra("KlarnaSessionResult.key", klarnaSessionResult)
                putExtra("LocalCheckoutState.key", localCheckoutState)
                putParcelableArrayListExtra("CartItems.key", cartItems.toArrayList())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KlarnaCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.root.setTitle(R.string.checkout_klarna)
        setupToolbar(binding.toolbar.root)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

        // The component is built first because the restore call below reads the lateinit
        // presenter.
        PresenterInjector.create(this) {
            KlarnaCheckoutComponent.builder()
                    .appComponent(component)
                    .module(ScreenName(presenterId))
                    .build()
        }.onPaymentActivityCreated(this)

        PresenterStateRestorer.restore(this,
                presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        val klarnaSessionResult = intent.getParcelableExtra<KlarnaSession>(
                "KlarnaSessionResult.key")

        // Without a session there is no client token to load, so the screen finishes instead of
        // showing an empty payment view.
        if (klarnaSessionResult == null) {
            finishWithMissingSession()
            return
        }

        klarnaView = KlarnaCheckoutWrapper(this, "shopapp://payments.example/klarnacheckoutpayment")
        klarnaView?.setData(klarnaSessionResult.clientToken)
        // Only the "complete" event is handled, and any other event name is ignored.
        klarnaView?.setCallback { name, data ->
            when (name) {
                "complete" -> {
                    // For example, a uri ending in "?transaction=abc" calls showMessage("abc"),
                    // while a uri with no transaction parameter gives null and falls through to
                    // showCheckoutSuccess.
                    try {
                        // The "uri" carries the transaction id as a query parameter
                        val transactionId = Uri.parse(data.getString("uri"))
                                .getQueryParameter("transaction")

                        // Tell presenter we are done, sometimes we get a transaction id, sometimes we don't
                        transactionId?.let { transactionId ->
                            presenter.showMessage(transactionId)
                        } ?: run {
                            presenter.showCheckoutSuccess()
                        }

                    } catch (e: JSONException) {
                        // data.getString throws when "uri" is absent; the user then sees a generic
                        // error snackbar and stays on this screen.
                        Logger.e(e, "Error in klarna event")
                        ErrorReporter.report(e)
                        SnackbarFactory.makeNegativeSnackbarRes(binding.root, R.string.error_generic, 0).show()
                    }
                }
            }
        }
        // klarnaView was assigned above, so the wrapper's view is always added once a session
        // exists.
        binding.klarnaContainer.addView(klarnaView?.view)

    }

    /**
     * The callback is cleared first so no late event reaches the presenter, and the view leaves
     * the container before the wrapper is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        klarnaView?.apply {
            setCallback(null)
            binding.klarnaContainer.apply {
                removeView(view)
                removeAllViews()
            }
            destroy()
        }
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

    private fun finishWithMissingSession() {
        ErrorReporter.report(
                IllegalArgumentException("Required parameter klarnaSessionResult was null")
        )
        finish()

        startActivity(Intent(this@KlarnaCheckoutPaymentActivity, MainActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Both extras must be present, and localCheckoutState is only checked for presence. If either
     * is missing, the screen finishes with RESULT_CANCELED and skips the completion screen.
     */
    override fun onOrderComplete(order: Order2) {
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
     * InitialState shows the container, the spinner and the waiting text, and hides the error.
     * ErrorState hides the container, spinner and text and shows the error. ConfirmingOrder hides
     * the container and shows the spinner with the finishing text.
     */
    override fun renderState(state: KlarnaPaymentState) {
        val isStarted = state == KlarnaPaymentState.InitialState
        binding.klarnaContainer.visibility = if (isStarted) View.VISIBLE else View.GONE
        val isFailed = state == KlarnaPaymentState.ErrorState
        binding.spinner.visibility = if (!isFailed) View.VISIBLE else View.GONE
        binding.loadingText.visibility = if (!isFailed) View.VISIBLE else View.GONE

        binding.loadingText.setText(
                if (state is KlarnaPaymentState.ConfirmingOrder) R.string.checkout_finishing_payment
                else R.string.checkout_klarna_waiting
        )
        binding.errorView.root.visibility = if (isFailed) View.VISIBLE else View.GONE
    }

}
