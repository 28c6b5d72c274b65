package se.ixvalor.coop.feature.checkout

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import checkout.CheckoutState
import klarna.KlarnaCheckoutWrapper
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.feature.checkout.fenledor.FenleDorActivity
import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.CheckoutRun

/**
 * Paying with Klarna or Swish: the checkout has chosen the payment, so the payment screen gets
 * the cart's payment session from CheckoutManager (as the checkout presenter asks for it); the payment stays
 * unpaid in stubs/backend until the test marks it paid, as the payer would in Klarna or the Swish app.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    private val backend get() = MainRun.backend
    private val component get() = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
    private var controller: ActivityController<out Activity>? = null
    private val steps = CheckoutRun()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        steps.close()
    }

    /** Anna's cart with milk, delivered to her address in the first free time window: ready to pay. */
    private fun checkoutReadyToPay() {
        steps.fillCart("anna.andersson@example.se", "Losen123!", "7310865004703" to 2)
        steps.deliverInFirstFreeWindow("addr-1001-1", "11122")
    }

    /** The Swish app on the device, answering swish:// payment requests. */
    private fun installSwish() {
        val swish = ComponentName("se.bankgirot.swish", "se.bankgirot.swish.PaymentActivity")
        val packages = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager)
        packages.addActivityIfNotPresent(swish)
        packages.addIntentFilterForActivity(swish, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("swish")
        })
    }

    private fun openSwishPayment(): FenleDorActivity {
        val session = component.getCheckoutManager().startSwishCheckout().blockingGet()
        val intent = FenleDorActivity.newIntent(ApplicationProvider.getApplicationContext(), session, CheckoutState.createEmpty(), emptyList())
        return Robolectric.buildActivity(FenleDorActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /** The placed order the finished payment screen opened the confirmation of. */
    private fun Activity.confirmedOrder(): OrderIdentifier {
        val next = shadowOf(this).nextStartedActivity
        assertEquals(CheckoutCompleteActivity::class.java.name, next.component?.className)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return next.getParcelableExtra("OrderIdentifier.key")!!
    }

    @Test
    fun paidKlarnaCheckoutOpensTheConfirmationOfThePlacedOrder() {
        checkoutReadyToPay()
        val session = component.getCheckoutManager().startKlarnaCheckout().blockingGet()
        val intent = KlarnaCheckoutPaymentActivity.createIntent(ApplicationProvider.getApplicationContext(), session, CheckoutState.createEmpty(), emptyList())
        val activity = Robolectric.buildActivity(KlarnaCheckoutPaymentActivity::class.java, intent).setup().also { controller = it }.get()

        // The payer completes Klarna's checkout; Klarna returns with the transaction.
        val payment = backend.paymentIds().last()
        assertTrue(backend.markPaid(payment))
        KlarnaCheckoutWrapper.completeOpenCheckouts(payment)
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.confirmedOrder().orderCode.isNotEmpty())
    }

    @Test
    fun paidSwishPaymentOpensTheConfirmationOfThePlacedOrder() {
        checkoutReadyToPay()
        installSwish()
        val activity = openSwishPayment()
        // The screen hands the session's token to the Swish app.
        val toSwish = shadowOf(activity).nextStartedActivityForResult
        assertEquals("se.bankgirot.swish", toSwish.intent.`package`)
        assertTrue(toSwish.intent.data.toString().startsWith("swish://paymentrequest?token=swish-token-"))

        // The payer approves in Swish and comes back to the app.
        assertTrue(backend.markPaid(backend.paymentIds().last()))
        shadowOf(activity).receiveResult(toSwish.intent, Activity.RESULT_OK, null)
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.confirmedOrder().orderCode.isNotEmpty())
    }
}
