/*
 * Checks both age-limit refusals for the UNDER_AGE shopper. Choosing a store with a limit of 18
 * shows the store message formatted with 18 and leaves no receipt. Scanning an article with that
 * limit inside a store shows the article message.
 */
package se.meldenia.scanandpay.ui.scan

import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** A shopper under 18 (the login's age claim): refused a store with an age limit and an article with one. */
@RunWith(RobolectricTestRunner::class)
class AgeLimitsTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aStoreAboveTheShoppersAgeIsRefused() {
        run.launch()
        run.loginFromGuide(SnpRun.UNDER_AGE)

        run.chooseStore("Stand-in Supermarket Göteborg")   // age limit 18

        val message = run.context.getString(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_message, 18)
        run.waitFor("age-limit dialog") { message in run.alertTexts() }
        // A null receipt shows that no shopping session began in the refused store.
        assertNull(run.activity.communicationHandler.receipt.value)
    }

    @Test
    fun anArticleAboveTheShoppersAgeIsRefused() {
        run.inStore(ssn = SnpRun.UNDER_AGE)

        run.scan("7318888888881")   // Folköl, 18 years

        val message = run.context.getString(R.string.snp_scan_dialog_message_age_limit_not_fulfilled, 18)
        run.waitFor("age-limit dialog") { message in run.alertTexts() }
    }
}
