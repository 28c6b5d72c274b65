package se.meldenia.scanandpay.module

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.meldenia.scanandpay.ui.checkout.completed.components.BarcodeImageView

/** A paid checkout shows its exit code and total, and a member's digital receipt opens as a PDF; the exit lock's code with an empty cart shows the purchase cancelled, whose unlock button opens the QR-lock screen. */
@RunWith(RobolectricTestRunner::class)
class CheckoutResultTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aPaidCheckoutShowsTheExitCodeAndOpensTheDigitalReceipt() {
        run.inStore()
        run.buy("7310865004703")   // Mellanmjölk 16,95

        run.waitFor("exit code") { !runCatching { (run.view(R.id.barcode) as BarcodeImageView).content }.getOrNull().isNullOrEmpty() }
        run.waitFor("total") { run.texts().any { it.contains("16,95") } }

        val viewReceipt = run.context.getString(R.string.snp_checkout_completed_view_receipt)
        run.waitFor("digital receipt fetched") { viewReceipt in run.texts() }
        run.view(R.id.button_container).performClick()
        val started = shadowOf(run.context as Application)
        var pdf: Intent? = null
        run.waitFor("receipt viewer") {
            pdf = generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            pdf != null
        }
        assertEquals("application/pdf", pdf!!.type)
        assertTrue(pdf!!.data.toString().startsWith("content://${run.context.packageName}.provider/"))
    }

    @Test
    fun theExitLocksCodeWithAnEmptyCartShowsThePurchaseCancelled() {
        run.inStore()
        run.scanQr("https://scanandpay.page.link/kassa?link=" + Uri.encode("https://scanandpay.page.link/unmanned-lock?id=25150"))

        run.waitForDestination(R.id.checkoutCancelledFragment)
        val labels = listOf(R.string.snp_checkout_cancelled, R.string.snp_checkout_cancelled_qr_code_hint).map(run.context::getString)
        run.waitFor("cancelled labels") { run.texts().containsAll(labels) }
        // Its unlock button opens the QR-lock screen over the scanner.
        run.click(R.id.unlock_qr)
        run.waitFor("lock screen") { run.shown(R.id.qr_unlock_scanner_hint) }
    }
}
