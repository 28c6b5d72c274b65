/*
 * Exercises the scan screen's refusals through SnpRun. An unknown barcode must raise the not-found
 * dialog with the receipt at zero items. Checkout codes are built as a dynamic link whose encoded
 * link parameter carries the store id. With an empty cart the code raises the no-items dialog and
 * scanning stays the destination. A code for store 26210 opens the wrong-store dialog, whose
 * change button moves the one-item cart there. For an under-age shopper it instead ends on the
 * age-limit dialog, whose positive button returns to scanning.
 */
package se.meldenia.scanandpay.ui.scan

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun

/** The scan screen's error paths: an article the store lacks, and a store's checkout code with an empty cart or in another store. */
@RunWith(RobolectricTestRunner::class)
class ScanErrorsTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    /** The store's checkout sign: a dynamic link whose target names the store. */
    private fun checkoutCode(storeId: String) =
        "https://scanandpay.page.link/kassa?link=" + Uri.encode("https://scanandpay.page.link/qr-checkout?storeId=$storeId")

    @Test
    fun anArticleTheStoreLacksIsReportedAndNotAdded() {
        val handler = run.inStore()

        run.scan("7300000000007")

        val title = run.context.getString(R.string.snp_scan_dialog_title_not_found)
        run.waitFor("not-found dialog") { title in run.alertTexts() }
        // The receipt exists but holds no items, so the unknown article was not added.
        assertEquals(0, handler.receipt.value!!.numberOfItems)
    }

    @Test
    fun theCheckoutCodeWithAnEmptyCartIsRefused() {
        run.inStore()

        run.scanQr(checkoutCode("25150"))

        val title = run.context.getString(R.string.snp_checkout_qr_alert_no_items_title)
        run.waitFor("empty-cart dialog") { title in run.alertTexts() }
        assertEquals(R.id.scanFragment, run.destination)
    }

    @Test
    fun anotherStoresCheckoutCodeMovesTheCartToThatStore() {
        val handler = run.inStore()
        run.scanArticle("7310865004703")   // Mellanmjölk

        run.scanQr(checkoutCode("26210"))
        run.waitForDestination(R.id.wrongStoreDialogFragment)
        run.click(R.id.wrong_store_change)

        run.waitForDestination(R.id.cartBottomSheetFragment)
        // An empty observer tied to the activity keeps selectedStore active, so its value follows
        // the store change while the test polls it.
        val selected = handler.selectedStore.also { it.observe(run.activity) {} }
        run.waitFor("store changed") { selected.value?.id == "26210" }
        // The cart keeps its one article across the store change.
        assertEquals(1, handler.receipt.value!!.numberOfItems)
    }

    @Test
    fun anUnderAgeShoppersOkOnTheOtherStoresAgeLimitReturnsToScanning() {
        run.inStore(ssn = SnpRun.UNDER_AGE)
        run.scanArticle("7310865004703")   // Mellanmjölk

        run.scanQr(checkoutCode("26210"))   // age limit 18
        run.waitForDestination(R.id.wrongStoreDialogFragment)
        run.click(R.id.wrong_store_change)

        val message = run.context.getString(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_message, 18)
        run.waitFor("age-limit dialog") { message in run.alertTexts() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the age-limit dialog returns to scanning, not to the cart sheet that a
        // permitted change reaches.
        run.waitForDestination(R.id.scanFragment)
    }
}
