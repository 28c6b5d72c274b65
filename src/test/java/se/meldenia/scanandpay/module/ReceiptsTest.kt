package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.ui.scan.ScanFragment

/** A finished purchase is listed once under the menu's previous purchases with its total. */
@RunWith(RobolectricTestRunner::class)
class ReceiptsTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aFinishedPurchaseIsListedWithItsTotal() {
        run.inStore()
        run.buy("7311871000017")   // Hushållsost 79,90 (no other test buys it: purchases stay in the app between tests)
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.waitForDestination(R.id.scanFragment)

        // The toolbar's menu button (a view the layout gives no id) calls the scan screen's handler.
        run.fragments().filterIsInstance<ScanFragment>().first().onMenuClicked()
        run.waitForDestination(R.id.menuBottomSheetDialogFragment)
        run.click(R.id.history_item)
        run.waitForDestination(R.id.purchaseFragment)
        run.waitFor("purchase row") { run.texts().any { it.contains("79,90") } }
        // The digital receipt and the app's own record of the purchase are one row.
        run.settle()
        assertEquals(run.texts().toString(), 1, run.texts().count { it.contains("79,90") })
    }
}
