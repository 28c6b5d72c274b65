package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment step waits while the payment is unpaid; once the payment provider
 * (the backend stand-in) has it paid, the checkout-completed screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anUnpaidPaymentWaitsAndAPaidOneCompletesTheCheckout() {
        run.inStore()
        run.scanArticle("7310865004703")
        run.openCheckout()

        run.startPayment()
        run.settle(3000)
        assertEquals(R.id.paymentFragment, run.destination)

        run.newPaymentIds().forEach { run.backend.markPaid(it) }
        run.waitForDestination(R.id.checkoutCompletedFragment)
    }
}
