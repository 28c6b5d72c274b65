package se.meldenia.scanandpay.module

import android.app.Application
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 80: at checkout the shopper's offers are listed, and the one for the scanned coffee is taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutOffersTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun anOfferSelectedAtCheckoutLowersTheTotal() {
        run.launch()
        run.loginFromGuide()
        run.chooseStore()
        val handler = run.activity.communicationHandler
        run.waitFor("receipt") { handler.receipt.value != null }
        run.scan("7316666666669")   // Bryggkaffe 64,90
        run.waitFor("article") { handler.receipt.value?.numberOfItems == 1 }

        run.openCheckout()

        run.clickRow(R.id.select_offer_recycler_view, "20 kr rabatt på bryggkaffe", R.id.offer_card)
        run.waitFor("discounted total") { handler.receipt.value?.sum == 4490 }
    }
}
