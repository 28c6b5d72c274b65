package se.ixvalor.coop.feature.checkout

import android.view.View
import app.checkout3.CheckoutAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.CheckoutRun
import testsupport.Screens

/**
 * The checkout's payment and delivery sections: bertil (whom no other checkout test uses) has milk in his cart, delivered to
 * his address in the first free time window; the checkout lists the payment types that remote config's whitelist
 * (edit_order_payment_whitelist) lets through, and a chosen one opens the delivery section for his cart's delivery mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CheckoutPaymentTest {

    private val steps = CheckoutRun()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // Remote config's defaults in place, as the splash's fetch puts them.
        Screens.remoteConfig(emptyMap())
    }

    @After
    fun close() {
        steps.close()
        Screens.remoteConfig(emptyMap())
    }

    /** Bertil's cart with milk, his address and the first free time window, open in the checkout. */
    private fun openCheckout(): CheckoutActivity {
        steps.fillCart("bertil.berg@example.se", "Hemligt456!", "7310865004703" to 1)
        steps.deliverInFirstFreeWindow("addr-1002-1", "41101")
        return steps.openCheckout()
    }

    /** The payment type buttons the checkout lists, by name. */
    private fun CheckoutActivity.paymentTypes(): Map<String, View> = steps.holders(this).mapNotNull { holder ->
        (holder as? CheckoutAdapter.PaymentTypeButtonViewHolder)?.let { it.lastItem.paymentType.name to it.itemView }
    }.toMap()

    @Test
    fun theCheckoutListsThePaymentTypesThatRemoteConfigAllows() {
        // The default whitelist lets Klarna through only.
        val checkout = openCheckout()
        BackendRule.idleUntil { checkout.paymentTypes().isNotEmpty() }
        assertEquals(setOf("Klarna"), checkout.paymentTypes().keys)
        steps.controllers.removeAt(steps.controllers.lastIndex).pause().stop().destroy()

        // A whitelist naming Klarna and Matkonto (spaces are ignored) lets both through at the next checkout.
        Screens.remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna, kobe"))
        val next = steps.openCheckout()
        BackendRule.idleUntil { next.paymentTypes().size == 2 }
        assertEquals(setOf("Klarna", "Matkonto"), next.paymentTypes().keys)
    }

    @Test
    fun aChosenPaymentTypeOpensTheDeliverySectionWithHisAddress() {
        Screens.remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna,kobe"))
        val checkout = openCheckout()
        fun addressRow() = steps.holders(checkout).any { it is CheckoutAdapter.AddressViewHolder }
        BackendRule.idleUntil { "Matkonto" in checkout.paymentTypes() }
        assertFalse(addressRow())

        // Home delivery (his cart's delivery mode, through the session) shows the delivery address once a payment
        // type is chosen.
        checkout.paymentTypes().getValue("Matkonto").performClick()
        BackendRule.idleUntil { addressRow() }
        assertTrue(addressRow())
    }
}
