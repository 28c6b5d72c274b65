package se.ixvalor.coop.feature.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.checkout3.CheckoutAdapter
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
import se.ixvalor.coop.feature.checkout.matkontopayment.FensalixPaymentActivity
import se.ixvalor.coop.feature.checkout.matkontopayment.webview.FensalixWebActivity
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.CheckoutRun
import testsupport.Screens

/**
 * From the checkout (CheckoutPaymentTest's path): bertil picks Matkonto, confirms the order, pays on the
 * account payment page (the test marks the payment paid, as the payer would) and gets the order's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MatkontoPaymentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val steps = CheckoutRun()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        Screens.remoteConfig(mapOf("edit_order_payment_whitelist" to "klarna,kobe"))
    }

    @After
    fun close() {
        steps.close()
        Screens.remoteConfig(emptyMap())
    }

    @Test
    fun payingWithMatkontoOpensTheConfirmationOfThePlacedOrder() {
        steps.fillCart("bertil.berg@example.se", "Hemligt456!", "7310865004703" to 1)
        steps.deliverInFirstFreeWindow("addr-1002-1", "41101")
        val checkout = steps.openCheckout()

        steps.choosePayment(checkout, "Matkonto")
        checkout.chooseDeliveryAddress(steps.controllers)
        // Choosing the payment type opens the delivery section and, with his address and time window, the confirm section.
        steps.awaitConfirm(checkout, compose)
        assertTrue(steps.holders(checkout).map { it.javaClass.simpleName }.toString() + " " + steps.cart?.timeWindow + " " + steps.cart?.deliveryAddress,
            steps.holders(checkout).any { it is CheckoutAdapter.ConfirmOrderViewHolder })
        val paymentIntent = steps.confirm(checkout, compose)
        assertEquals(FensalixPaymentActivity::class.java.name, paymentIntent.component?.className)

        // The payment screen opens the account payment page; the payer pays there and the page ends at the app's callback.
        val payment = steps.start<FensalixPaymentActivity>(paymentIntent)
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
