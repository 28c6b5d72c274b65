package se.meldenia.scanandpay.module

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 79: two articles scanned in the chosen store land in the cart with their total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanItemsTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun twoScannedArticlesMakeTheCartAndItsTotal() {
        run.launch()
        run.loginFromGuide()
        run.chooseStore()
        val handler = run.activity.communicationHandler
        run.waitFor("receipt") { handler.receipt.value != null }

        run.scan("7310865004703")   // Mellanmjölk 16,95
        run.waitFor("first article") { handler.receipt.value?.numberOfItems == 1 }
        run.scan("7313333333336")   // Pasta Penne 17,90
        run.waitFor("second article") { handler.receipt.value?.numberOfItems == 2 }

        assertEquals(3485, handler.receipt.value!!.sum)
        run.waitFor("cart total on screen") { run.texts().any { it.contains("34,85") } }
    }
}
