package se.meldenia.scanandpay.ui.checkout

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** A payment the shopper aborts: the checkout transaction is cancelled and scanning goes on with the cart kept. */
@RunWith(RobolectricTestRunner::class)
class PaymentCancelTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anAbortedPaymentReturnsToScanningWithTheCartKept() {
        val handler = run.inStore()
        run.scanArticle("7310865004703")
        run.openCheckout()
        run.startPayment()

        run.click(R.id.abort_payment)

        run.waitForDestination(R.id.scanFragment)
        assertEquals(1, handler.receipt.value!!.numberOfItems)
    }
}
