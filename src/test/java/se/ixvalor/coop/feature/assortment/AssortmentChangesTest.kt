package se.ixvalor.coop.feature.assortment

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.checkout.model.Address
import app.checkout3.CheckoutAdapter
import occ.model.PickupStoreIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.chooseDeliveryAddress
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.CheckoutRun
import testsupport.Screens
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * From where the app opens it, the checkout: erik's cart (chicken and milk) changed from pickup in Stockholm to
 * home delivery but keeps its pickup time; he now wants delivery to 41101, whose store (Göteborg) has no chicken.
 * Confirming the order finds the inconsistency, tries the store change and lists what the new store lacks; accepting
 * moves the cart to 41101 without the chicken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AssortmentChangesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val steps = CheckoutRun()
    private val component get() = steps.component

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() = steps.close()

    @Test
    fun aStoreChangeListsTheProductsTheNewStoreLacksAndAcceptingDropsThem() {
        // Chicken and milk.
        steps.fillCart("erik.ek@example.se", "Losen654!", "7312222222225" to 1, "7310865004703" to 2)
        // Pickup at a Stockholm pickup point with a pickup time, then home delivery from the same store (the time stays).
        val carts = component.getOccCartRepository()
        carts.setPickupStore2(PickupStoreIdentifier("25150"), true).blockingAwait()
        component.getLocationManager().resetToPickupStore(PickupStoreIdentifier("25150"))
        BackendRule.idleUntil { steps.cart?.pointOfService != null }
        assertTrue(steps.cart?.pointOfService != null)
        // A pickup time at that point the day after tomorrow (the stand-in's pickup windows: timewindows.json).
        val day = LocalDate.now(ZoneId.of("Europe/Stockholm")).plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE)
        component.getCheckoutManager().updateDeliveryTimeSlot("pickup_25150_${day}_1600").blockingAwait()
        carts.setZipcode3("11122", true).blockingAwait()
        component.getCheckoutManager().updateDeliveryAddress(Address("addr-1005-1")).blockingAwait()
        component.getLocationManager().setZipcode("41101")
        carts.reloadCurrentCart()
        BackendRule.idleUntil { steps.cart?.pointOfService == null && steps.cart?.timeWindow != null }
        assertEquals("pickup_25150_${day}_1600", steps.cart?.timeWindow?.id)

        val checkout = steps.openCheckout()
        steps.choosePayment(checkout, "Klarna")
        checkout.chooseDeliveryAddress(steps.controllers)
        steps.awaitConfirm(checkout, compose)
        assertTrue(steps.holders(checkout).map { it.javaClass.simpleName }.toString(), steps.holders(checkout).any { it is CheckoutAdapter.ConfirmOrderViewHolder })
        val intent = steps.confirm(checkout, compose)
        assertEquals(AssortmentChangesActivity::class.java.name, intent.component?.className)

        val changes = steps.start<AssortmentChangesActivity>(intent)
        val rows = changes.findViewById<RecyclerView>(R.id.recyclerView)
        BackendRule.idleUntil { steps.holders(rows).isNotEmpty() && Screens.texts(rows).any { it.contains("Kycklingfilé") } }
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).none { it.contains("Mellanmjölk") })

        changes.findViewById<View>(R.id.save_btn).performClick()
        BackendRule.idleUntil { changes.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(changes).resultCode)
        BackendRule.idleUntil { steps.cart?.postCode == "41101" }
        assertEquals(listOf("7310865004703"), steps.cart!!.entries.map { it.cartProduct.code })
    }
}
