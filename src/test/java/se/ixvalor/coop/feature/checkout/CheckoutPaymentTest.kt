package se.ixvalor.coop.feature.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule

/**
 * Job 37's payment and delivery sections: bertil (whom no other checkout test uses) has milk in his cart, delivered to
 * his address in the first free time window; the checkout lists the payment types that remote config's whitelist
 * (edit_order_payment_whitelist) lets through, and a chosen one opens the delivery section for his cart's delivery mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CheckoutPaymentTest {

    companion object {
        private val MILK = ApiProductIdentifier(ProductReference.ProductEan("7310865004703"), null)
    }

    private val context get() = MainRun.context
    private val component get() = ActivityComponentProvider[MainRun.context]
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var cartObserver: Disposable? = null

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // Remote config's defaults in place, as the splash's fetch puts them.
        remoteConfig(emptyMap())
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

    /** Bertil's cart with milk, his address and the first free time window, open in the checkout. */
    private fun openCheckout(): CheckoutActivity {
        component.getLoginManager().login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        // The cart stays observed, as the app's cart badge keeps it, so every step works on the one current cart.
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ }, { })
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(MILK, 1))).blockingAwait()
        component.getCheckoutManager().updateDeliveryAddress(Address("addr-1002-1")).blockingAwait()
        component.getLocationManager().setZipcode("41101")
        val window = component.getTimeSlotInteractor().observeStoreProducts()
            .map { (_, windows) -> windows.filter { it.active == true && it.fullyBooked != true } }
            .filter { it.isNotEmpty() }
            .blockingFirst().first()
        component.getCheckoutManager().updateDeliveryTimeSlot(window.id).blockingAwait()
        val intent = Intent(context, CheckoutActivity::class.java).putParcelableArrayListExtra("CartItemWithProductData.key", arrayListOf())
        return start(intent)
    }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers += controller
        return controller.get()
    }

    private fun CheckoutActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The payment type buttons the checkout lists, by name. */
    private fun CheckoutActivity.paymentTypes(): Map<String, View> = rows().mapNotNull { row ->
        val holder = findViewById<RecyclerView>(R.id.recycler_view).getChildViewHolder(row)
        (holder as? CheckoutAdapter.PaymentTypeButtonViewHolder)?.let { it.lastItem.paymentType.name to row }
    }.toMap()

    @Test
    fun theCheckoutListsThePaymentTypesThatRemoteConfigAllows() {
        // The default whitelist lets Klarna through only.
        val checkout = openCheckout()
        BackendRule.idleUntil { checkout.paymentTypes().isNotEmpty() }
        assertEquals(setOf("Klarna"), checkout.paymentTypes().keys)
        controllers.removeAt(controllers.lastIndex).pause().stop().destroy()

        // A whitelist naming Klarna and Matkonto (spaces are ignored) lets both through at the next checkout.
        remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna, kobe"))
        val next = start<CheckoutActivity>(Intent(context, CheckoutActivity::class.java).putParcelableArrayListExtra("CartItemWithProductData.key", arrayListOf()))
        BackendRule.idleUntil { next.paymentTypes().size == 2 }
        assertEquals(setOf("Klarna", "Matkonto"), next.paymentTypes().keys)
    }

    @Test
    fun aChosenPaymentTypeOpensTheDeliverySectionWithHisAddress() {
        remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna,kobe"))
        val checkout = openCheckout()
        val list = checkout.findViewById<RecyclerView>(R.id.recycler_view)
        fun addressRow() = checkout.rows().any { list.getChildViewHolder(it) is CheckoutAdapter.AddressViewHolder }
        BackendRule.idleUntil { "Matkonto" in checkout.paymentTypes() }
        assertFalse(addressRow())

        // Home delivery (his cart's delivery mode, through the session) shows the delivery address once a payment
        // type is chosen.
        checkout.paymentTypes().getValue("Matkonto").performClick()
        BackendRule.idleUntil { addressRow() }
        assertTrue(addressRow())
    }
}
