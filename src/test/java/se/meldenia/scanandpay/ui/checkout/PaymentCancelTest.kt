package se.meldenia.scanandpay.ui.checkout

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** A payment the shopper aborts: the checkout transaction is cancelled and scanning goes on with the cart kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentCancelTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anAbortedPaymentReturnsToScanningWithTheCartKept() {
        run.launch()
        run.loginFromGuide()
        run.chooseStore()
        run.closeWelcome()
        val handler = run.activity.communicationHandler
        run.waitFor("receipt") { handler.receipt.value != null }
        run.scan("7310865004703")
        run.waitFor("article") { handler.receipt.value?.numberOfItems == 1 }
        run.openCheckout()
        run.click(R.id.select_offer_confirm_payment_button)
        run.waitForDestination(R.id.paymentFragment)
        run.waitFor("payment session") { run.newPaymentIds().isNotEmpty() }

        run.click(R.id.abort_payment)

        run.waitForDestination(R.id.scanFragment)
        assertEquals(1, handler.receipt.value!!.numberOfItems)
    }
}
