package se.ixvalor.coop.feature.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartOperation
import app.checkout.model.Address
import app.checkout3.CheckoutAdapter
import app.ixradex.ActivityComponentProvider
import app.product.ProductReference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import occ.model.OccCart
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.checkout.matkontopayment.FensalixPaymentActivity
import se.ixvalor.coop.feature.checkout.matkontopayment.webview.FensalixWebActivity
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule

/**
 * Job 43 from the checkout (CheckoutPaymentTest's path): bertil picks Matkonto, confirms the order, pays on the
 * account payment page (the test marks the payment paid, as the payer would) and gets the order's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MatkontoPaymentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = MainRun.context
    private val component get() = ActivityComponentProvider[MainRun.context]
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var cartObserver: Disposable? = null

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna,kobe"))
    }

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        cartObserver?.dispose()
        remoteConfig(emptyMap())
    }

    private fun remoteConfig(values: Map<String, String>) {
        FirebaseRemoteConfig.setServerValues(values)
        runBlocking { component.getRemoteConfigRepository().fetchRemoteConfigs() }
    }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers += controller
        return controller.get()
    }

    private fun CheckoutActivity.holders(): List<RecyclerView.ViewHolder> {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun payingWithMatkontoOpensTheConfirmationOfThePlacedOrder() {
        component.getLoginManager().login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        var cart: OccCart? = null
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
        val milk = ApiProductIdentifier(ProductReference.ProductEan("7310865004703"), null)
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(milk, 1))).blockingAwait()
        component.getCheckoutManager().updateDeliveryAddress(Address("addr-1002-1")).blockingAwait()
        component.getLocationManager().setZipcode("41101")
        val window = component.getTimeSlotInteractor().observeStoreProducts()
            .map { (_, windows) -> windows.filter { it.active == true && it.fullyBooked != true } }
            .filter { it.isNotEmpty() }
            .blockingFirst().first()
        component.getCheckoutManager().updateDeliveryTimeSlot(window.id).blockingAwait()
        val checkout = start<CheckoutActivity>(Intent(context, CheckoutActivity::class.java)
            .putParcelableArrayListExtra("CartItemWithProductData.key", arrayListOf()))

        fun matkonto() = checkout.holders().filterIsInstance<CheckoutAdapter.PaymentTypeButtonViewHolder>()
            .firstOrNull { it.lastItem.paymentType.name == "Matkonto" }
        BackendRule.idleUntil { matkonto() != null }
        matkonto()!!.itemView.performClick()
        checkout.chooseDeliveryAddress(controllers)
        // Choosing the payment type opens the delivery section and, with his address and time window, the confirm section.
        BackendRule.idleUntil { checkout.holders().any { it is CheckoutAdapter.ConfirmOrderViewHolder } &&
            compose.onAllNodesWithText(context.getString(R.string.checkout_confirm_order)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(checkout.holders().map { it.javaClass.simpleName }.toString() + " " + cart?.timeWindow + " " + cart?.deliveryAddress,
            checkout.holders().any { it is CheckoutAdapter.ConfirmOrderViewHolder })
        compose.onNodeWithText(context.getString(R.string.checkout_confirm_order)).performClick()
        BackendRule.idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val paymentIntent = shadowOf(checkout).nextStartedActivity
        assertEquals(FensalixPaymentActivity::class.java.name, paymentIntent.component?.className)

        // The payment screen opens the account payment page; the payer pays there and the page ends at the app's callback.
        val payment = start<FensalixPaymentActivity>(paymentIntent)
        BackendRule.idleUntil { shadowOf(payment).peekNextStartedActivity() != null }
        val page = shadowOf(payment).nextStartedActivity
        assertEquals(FensalixWebActivity::class.java.name, page.component?.className)
        val paymentId = Uri.parse(page.getStringExtra("key_url.key")).lastPathSegment!!
        MainRun.backend.markPaid(paymentId)
        shadowOf(payment).receiveResult(page, Activity.RESULT_OK, Intent().putExtra("code", paymentId).putExtra("status", "success"))

        BackendRule.idleUntil { shadowOf(payment).peekNextStartedActivity() != null }
        assertEquals(CheckoutCompleteActivity::class.java.name, shadowOf(payment).nextStartedActivity.component?.className)
    }
}
