/*
 * Shows the order-complete screen, built with Compose, for an order passed in by its identifier.
 * onCreate requires the identifier extra and builds the Dagger component with the tracking flag so
 * that the view model factory is injected. It then gets the view model and starts observing the
 * order before setting the content. Screen callbacks either open MainActivity through deep links
 * in a cleared task or forward to the view model. The save-cart dialog returns the chosen name
 * through onCartNamed.
 */
package se.ixvalor.coop.feature.checkoutcomplete

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.cart5.CartItemWithProductData
import app.checkoutcomplete.CheckoutCompleteScreen
import app.checkout2.DaggerCheckoutCompleteComponent
import app.checkout2.TrackOrderState
import app.core.BaseActivity
import app.core.CheckoutResult as ViewModelFactory
import app.checkout10.CheckoutCompleteViewModel
import app.ixradex.activityComponent
import androidx.core.content.IntentCompat
import app.savecart.SaveCartDialogFragment
import app.screen.Navigation
import app.theme.CoopTheme
import app.util2.setStatusBarColor
import javax.inject.Inject
import se.ixvalor.common.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.data.occ.OrderIdentifier

class CheckoutCompleteActivity : BaseActivity(), SaveCartDialogFragment.SaveListener {

    companion object {
        /**
         * Writes the order identifier and tracking flag under the keys that onCreate reads.
         */
        fun newIntent(
            context: Context,
            orderIdentifier: OrderIdentifier,
            trackOrderCompleted: Boolean,
            cartItems: List<CartItemWithProductData>) =
                Intent(context, CheckoutCompleteActivity::class.java)
                        .putExtra("OrderIdentifier.key", orderIdentifier)
                        .putExtra("Track_order_completed.key", trackOrderCompleted)
    }

    @Inject
    lateinit var viewModelFactory : ViewModelFactory
    private lateinit var viewModel : CheckoutCompleteViewModel
    lateinit var orderIdentifier: OrderIdentifier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@CheckoutCompleteActivity.setStatusBarColor(ContextCompat.getColor(this, R.color.green_digital))

        // If the identifier extra is missing, onCreate throws and the activity never shows.
        orderIdentifier = IntentCompat.getParcelableExtra(
            intent, "OrderIdentifier.key", OrderIdentifier::class.java
        ) ?: throw IllegalArgumentException("Required value was null.")

        // Defaults to true when the extra is absent.
        val trackOrderCompleted = intent.getBooleanExtra("Track_order_completed.key", true)
        // Injection fills viewModelFactory, which the ViewModelProvider call below needs.
        DaggerCheckoutCompleteComponent.builder()
            .dependencies(activityComponent())
            .appModule(TrackOrderState(trackOrderCompleted))
            .build()
            .onCheckoutComplete(this)

        // ViewModelProvider returns the same view model across configuration changes, but
        // observeOrderState is called again on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckoutCompleteViewModel::class.java)
        viewModel.observeOrderState(orderIdentifier)

        setContent {
            CoopTheme {
                val state by viewModel.state.collectAsState()
                // The effect restarts whenever editModeActivated changes and navigates only when
                // it becomes true, for example after editOrder succeeds in the view model.
                LaunchedEffect(state.editModeActivated) {
                    if (state.editModeActivated) {
                        goToShop()
                    }
                }
                CheckoutCompleteScreen(
                        orderState = state,
                        onCloseClicked = { finish() },
                        onShowOrderClicked = { goToOrderDetails() },
                        onEditOrderClicked = { viewModel.editOrder(orderIdentifier) },
                        onSaveCartClicked = { onSaveCartRequested() }
                )
            }
        }
    }

    private fun goToShop() {
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so back cannot return
        // to this screen.
        val intent = Intent(this, MainActivity::class.java).setData(Uri.parse("app://shop.example/handla"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun goToOrderDetails() {
        // The order id and order code are appended as query parameters without encoding.
        val intent = Intent(this, MainActivity::class.java).setData(Uri.parse("app://shop.example/mitt-coop/mina-bestallningar/detail?order_id=" + orderIdentifier.orderId + "&order_code=" + orderIdentifier.orderCode))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun onSaveCartRequested() {
        val dialog = SaveCartDialogFragment.create()
        dialog.setListener(this@CheckoutCompleteActivity)
        // The tag identifies this dialog in the fragment manager.
        dialog.show(supportFragmentManager, "CreateSavedCartDialog.tag")
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Navigation.CheckoutSuccess())
    }

    /**
     * Called by the dialog with the entered name and uses the identifier set in onCreate.
     */
    override fun onCartNamed(savedCartName: String) {
        viewModel.createSavedCart(orderIdentifier, savedCartName)
    }
}
