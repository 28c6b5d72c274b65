/*
 * Drives the checkout through SnpRun. Each test reaches checkout with one scanned article, types a
 * gift card number into the card field and taps add, then checks what the app kept. A card without
 * balance must raise the empty-card alert and leave the helper's stored cards null or empty. A
 * covering card must be stored once. Confirming payment must then produce exactly one payment
 * whose id starts with kobe-, and the test marks it paid on the backend to reach the completed
 * screen.
 */
package se.meldenia.scanandpay.ui.checkout

import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** Gift cards at checkout: a card without balance is refused; a card that covers the sum pays alone. */
@RunWith(RobolectricTestRunner::class)
class GiftCardTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    private fun atCheckoutWithMilk() {
        run.inStore()
        run.scanArticle("7310865004703")   // Mellanmjölk 16,95
        run.openCheckout()
    }

    private fun addGiftCard(number: String) {
        run.waitFor("gift card field") { run.shown(R.id.gift_card_input_field) }
        (run.view(R.id.gift_card_input_field) as TextInputLayout).editText!!.setText(number)
        run.click(R.id.add_gift_card_button)
    }

    /**
     * Keeps only the backend's new payment ids that carry the kobe- prefix. The second test
     * expects exactly one such id both before marking it paid and after completion, so a second
     * gift-card payment would fail it.
     */
    private fun kobePayments() = run.newPaymentIds().filter { it.startsWith("kobe-") }

    @Test
    fun aGiftCardWithoutBalanceIsRefused() {
        atCheckoutWithMilk()

        addGiftCard("6012000033334444")

        val title = run.context.getString(R.string.snp_gift_card_error_empty)
        run.waitFor("refusal") { title in run.alertTexts() }
        assertTrue(run.activity.securityHelper.getGiftCards().isNullOrEmpty())
    }

    @Test
    fun aGiftCardCoveringTheSumPaysWithoutAnotherPayment() {
        atCheckoutWithMilk()
        addGiftCard("6012000011112222")   // balance 350 kr
        // Waits until exactly one card is stored before confirming, so the payment step starts
        // with the card already kept.
        run.waitFor("card kept") { run.activity.securityHelper.getGiftCards()?.size == 1 }

        run.click(R.id.select_offer_confirm_payment_button)
        run.waitForDestination(R.id.paymentFragment)
        run.waitFor("gift card payment") { kobePayments().isNotEmpty() }
        // single() throws if more than one kobe- payment has appeared by now, so this step also
        // checks that no duplicate was created.
        run.backend.markPaid(kobePayments().single())

        run.waitForDestination(R.id.checkoutCompletedFragment)
        assertEquals(1, kobePayments().size)
    }
}
