package se.ixvalor.coop.feature.assortment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import io.reactivex.disposables.Disposable
import occ.model.OccCart
import occ.model.PickupStoreIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import se.ixvalor.coop.feature.checkout.chooseDeliveryAddress
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Job 39 from where the app opens it, the checkout: erik's cart (chicken and milk) changed from pickup in Stockholm to
 * home delivery but keeps its pickup time; he now wants delivery to 41101, whose store (Göteborg) has no chicken.
 * Confirming the order finds the inconsistency, tries the store change and lists what the new store lacks; accepting
 * moves the cart to 41101 without the chicken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AssortmentChangesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = MainRun.context
    private val component get() = ActivityComponentProvider[MainRun.context]
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var cartObserver: Disposable? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        cartObserver?.dispose()
    }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers += controller
        return controller.get()
    }

    private fun RecyclerView.holders(): List<RecyclerView.ViewHolder> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aStoreChangeListsTheProductsTheNewStoreLacksAndAcceptingDropsThem() {
        component.getLoginManager().login("erik.ek@example.se", "Losen654!").blockingGet()
        var cart: OccCart? = null
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
        val chicken = ApiProductIdentifier(ProductReference.ProductEan("7312222222225"), null)
        val milk = ApiProductIdentifier(ProductReference.ProductEan("7310865004703"), null)
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(chicken, 1), CartOperation.Add(milk, 2))).blockingAwait()
        // Pickup at a Stockholm pickup point with a pickup time, then home delivery from the same store (the time stays).
        val carts = component.getOccCartRepository()
        carts.setPickupStore2(PickupStoreIdentifier("25150"), true).blockingAwait()
        component.getLocationManager().resetToPickupStore(PickupStoreIdentifier("25150"))
        BackendRule.idleUntil { cart?.pointOfService != null }
        assertTrue(cart?.pointOfService != null)
        // A pickup time at that point the day after tomorrow (the stand-in's pickup windows: timewindows.json).
        val day = LocalDate.now(ZoneId.of("Europe/Stockholm")).plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE)
        component.getCheckoutManager().updateDeliveryTimeSlot("pickup_25150_${day}_1600").blockingAwait()
        carts.setZipcode3("11122", true).blockingAwait()
        component.getCheckoutManager().updateDeliveryAddress(Address("addr-1005-1")).blockingAwait()
        component.getLocationManager().setZipcode("41101")
        carts.reloadCurrentCart()
        BackendRule.idleUntil { cart?.pointOfService == null && cart?.timeWindow != null }
        assertEquals("pickup_25150_${day}_1600", cart?.timeWindow?.id)

        val checkout = start<CheckoutActivity>(Intent(context, CheckoutActivity::class.java)
            .putParcelableArrayListExtra("CartItemWithProductData.key", arrayListOf()))
        val list = checkout.findViewById<RecyclerView>(R.id.recycler_view)
        fun klarna() = list.holders().filterIsInstance<CheckoutAdapter.PaymentTypeButtonViewHolder>()
            .firstOrNull { it.lastItem.paymentType.name == "Klarna" }
        BackendRule.idleUntil { klarna() != null }
        klarna()!!.itemView.performClick()
        checkout.chooseDeliveryAddress(controllers)
        val confirm = context.getString(R.string.checkout_confirm_order)
        BackendRule.idleUntil { list.holders().any { it is CheckoutAdapter.ConfirmOrderViewHolder } &&
            compose.onAllNodesWithText(confirm).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(list.holders().map { it.javaClass.simpleName }.toString(), list.holders().any { it is CheckoutAdapter.ConfirmOrderViewHolder })
        compose.onNodeWithText(confirm).performClick()
        BackendRule.idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val intent = shadowOf(checkout).nextStartedActivity
        assertEquals(AssortmentChangesActivity::class.java.name, intent.component?.className)

        val changes = start<AssortmentChangesActivity>(intent)
        val rows = changes.findViewById<RecyclerView>(R.id.recyclerView)
        BackendRule.idleUntil { rows.holders().isNotEmpty() && rows.texts().any { it.contains("Kycklingfilé") } }
        assertTrue(rows.texts().toString(), rows.texts().none { it.contains("Mellanmjölk") })

        changes.findViewById<View>(R.id.save_btn).performClick()
        BackendRule.idleUntil { changes.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(changes).resultCode)
        BackendRule.idleUntil { cart?.postCode == "41101" }
        assertEquals(listOf("7310865004703"), cart!!.entries.map { it.cartProduct.code })
    }
}
