package se.meldenia.scanandpay.module

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 81 and 82: the payment step waits while the payment is unpaid; once the payment provider
 * (the backend stand-in) has it paid, the checkout-completed screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anUnpaidPaymentWaitsAndAPaidOneCompletesTheCheckout() {
        run.launch()
        run.loginFromGuide()
        run.chooseStore()
        val handler = run.activity.communicationHandler
        run.waitFor("receipt") { handler.receipt.value != null }
        run.scan("7310865004703")
        run.waitFor("article") { handler.receipt.value?.numberOfItems == 1 }
        run.openCheckout()

        run.click(R.id.select_offer_confirm_payment_button)
        run.waitForDestination(R.id.paymentFragment)
        run.waitFor("payment session") { run.newPaymentIds().isNotEmpty() }
        run.settle(3000)
        assertEquals(R.id.paymentFragment, run.destination)

        run.newPaymentIds().forEach { run.backend.markPaid(it) }
        run.waitForDestination(R.id.checkoutCompletedFragment)
    }
}
