package testsupport

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartOperation
import app.checkout.model.Address
import app.checkout3.CheckoutAdapter
import app.ixradex.ActivityComponentProvider
import app.product.ProductReference
import io.reactivex.disposables.Disposable
import occ.model.OccCart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.ApiProductIdentifier

/**
 * The checkout as the checkout tests open it from a filled cart: a signed-in member's cart (kept observed, as the app's
 * cart badge keeps it, so every step works on the one current cart), its delivery, the checkout screen and its steps.
 * Call [close] in @After.
 */
internal class CheckoutRun {

    val component get() = ActivityComponentProvider[MainRun.context]
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The current cart as last observed. */
    var cart: OccCart? = null
        private set
    private var cartObserver: Disposable? = null

    /** Signs in and puts [products] (EAN to quantity) into the member's current cart. */
    fun fillCart(email: String, password: String, vararg products: Pair<String, Int>) {
        Screens.signIn(email, password)
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
        component.getCartInteractor().addAnalyticsProducts(products.map { (ean, quantity) ->
            CartOperation.Add(ApiProductIdentifier(ProductReference.ProductEan(ean), null), quantity)
        }).blockingAwait()
    }

    /**
     * Home delivery to the member's address [addressId] in the first free time window of [zipcode] (delivery times are
     * those of the session's zipcode, as the delivery-times overview lists them).
     */
    fun deliverInFirstFreeWindow(addressId: String, zipcode: String) {
        component.getCheckoutManager().updateDeliveryAddress(Address(addressId)).blockingAwait()
        component.getLocationManager().setZipcode(zipcode)
        val window = component.getTimeSlotInteractor().observeStoreProducts()
            .map { (_, windows) -> windows.filter { it.active == true && it.fullyBooked != true } }
            .filter { it.isNotEmpty() }
            .blockingFirst().first()
        component.getCheckoutManager().updateDeliveryTimeSlot(window.id).blockingAwait()
    }

    /** Starts the activity [intent] names; it is closed in [close]. */
    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** Opens the checkout of the current cart, as the cart's checkout button does. */
    fun openCheckout(): CheckoutActivity = start(Intent(MainRun.context, CheckoutActivity::class.java)
        .putParcelableArrayListExtra("CartItemWithProductData.key", arrayListOf()))

    /** The view holders of [list], laid out 1080 wide. */
    fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    fun holders(checkout: CheckoutActivity) = holders(checkout.findViewById<RecyclerView>(R.id.recycler_view))

    /** Taps the payment type [paymentType] once the checkout lists it. */
    fun choosePayment(checkout: CheckoutActivity, paymentType: String) {
        fun button() = holders(checkout).filterIsInstance<CheckoutAdapter.PaymentTypeButtonViewHolder>()
            .firstOrNull { it.lastItem.paymentType.name == paymentType }
        BackendRule.idleUntil { button() != null }
        button()!!.itemView.performClick()
    }

    /** Waits until the confirm section shows (its holder and its button). */
    fun awaitConfirm(checkout: CheckoutActivity, compose: ComposeTestRule) {
        val confirm = MainRun.context.getString(R.string.checkout_confirm_order)
        BackendRule.idleUntil { holders(checkout).any { it is CheckoutAdapter.ConfirmOrderViewHolder } &&
            compose.onAllNodesWithText(confirm).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Taps the confirm button and returns the activity the checkout starts then. */
    fun confirm(checkout: CheckoutActivity, compose: ComposeTestRule): Intent {
        compose.onNodeWithText(MainRun.context.getString(R.string.checkout_confirm_order)).performClick()
        BackendRule.idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        return shadowOf(checkout).nextStartedActivity
    }

    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        cartObserver?.dispose()
    }
}
