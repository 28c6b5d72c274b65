package se.meldenia.scanandpay.ui.checkout

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** Offers at checkout: a percentage offer the cart does not reach is explained, not applied. */
@RunWith(RobolectricTestRunner::class)
class OfferRulesTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anUnreachedPercentageOfferIsExplainedAndNotApplied() {
        val handler = run.inStore()
        run.scanArticle("7310865004703")   // Mellanmjölk 16,95: below the offer's 300 kr
        run.openCheckout()

        run.clickRow(R.id.select_offer_recycler_view, "10 % på hela köpet över 300 kr", R.id.offer_card)

        val title = run.context.getString(R.string.snp_offer_alert_percentage_title)
        run.waitFor("percentage explanation") { title in run.alertTexts() }
        run.settle(1000)
        assertEquals(1695, handler.receipt.value!!.sum)
    }
}
