package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.ui.scan.ScanFragment

/** The scan screen's menu opens the content labels and logs the shopper out to the guide. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    private fun openMenu() {
        // The toolbar's menu button (a view the layout gives no id) calls the scan screen's handler.
        run.fragments().filterIsInstance<ScanFragment>().first().onMenuClicked()
        run.waitForDestination(R.id.menuBottomSheetDialogFragment)
    }

    @Test
    fun theMenuOpensContentLabelsAndLogsOut() {
        run.launch()
        run.loginFromGuide()

        openMenu()
        run.click(R.id.menu_content_labels_item)
        run.waitForDestination(R.id.contentLabelsFragment)
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.waitForDestination(R.id.scanFragment)

        openMenu()
        run.click(R.id.menu_logout_item)
        run.waitForDestination(R.id.guideFragment)
        assertTrue(run.activity.authenticationHelper.isLoggedOut())
    }
}
