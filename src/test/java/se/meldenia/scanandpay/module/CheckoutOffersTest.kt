package se.meldenia.scanandpay.module

import android.view.View
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus
import se.meldenia.scanandpay.ui.payment.components.OfferItem
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel

/** At checkout the shopper's offers are listed with their end dates, and the one for the scanned coffee is taken. */
@RunWith(RobolectricTestRunner::class)
class CheckoutOffersTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anOfferSelectedAtCheckoutLowersTheTotal() {
        val handler = run.inStore()
        run.scanArticle("7316666666669")   // Bryggkaffe 64,90

        run.openCheckout()

        val row = run.scrollToRow(R.id.select_offer_recycler_view, "20 kr rabatt på bryggkaffe")
        assertTrue(run.textsOf(row).toString(), "Gäller t.o.m. 2030-12-31" in run.textsOf(row))
        // Beside the listed offers, the screen's notice does not say that there are none.
        assertFalse(run.context.getString(R.string.snp_checkout_no_offers) in run.texts())
        row.findViewById<View>(R.id.offer_card).performClick()
        run.waitFor("discounted total") { handler.receipt.value?.sum == 4490 }
    }

    @Test
    fun anOfferTakenAtCheckoutIsListedAsTaken() {
        val handler = run.inStore()
        run.scanArticle("7316666666669")   // Bryggkaffe 64,90
        run.openCheckout()

        run.clickRow(R.id.select_offer_recycler_view, "20 kr rabatt på bryggkaffe", R.id.offer_card)
        run.waitFor("discounted total") { handler.receipt.value?.sum == 4490 }
        // The offers list draws its rows, and their checkboxes, from the view model's items.
        val offers = ViewModelProvider(run.navHost.navController.getBackStackEntry(R.id.checkout_graph))[OfferViewModel::class.java]
        run.waitFor("offer listed as taken") {
            offers.items.value.orEmpty().any { it is OfferItem && "20 kr rabatt på bryggkaffe" in it.name && it.status == DiscountStatus.ACTIVE }
        }
    }
}
