package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 79: two articles scanned in the chosen store land in the cart with their total, counted in pieces. */
@RunWith(RobolectricTestRunner::class)
class ScanItemsTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun twoScannedArticlesMakeTheCartAndItsTotal() {
        val handler = run.inStore()

        run.scanArticle("7310865004703")   // Mellanmjölk 16,95
        run.scanArticle("7313333333336")   // Pasta Penne 17,90

        assertEquals(3485, handler.receipt.value!!.sum)
        run.waitFor("cart total on screen") { run.texts().any { it.contains("34,85") } }
        // Piece goods are counted in pieces: the cart shows no price per kilo.
        run.click(R.id.cartButton)
        run.waitFor("cart rows") { run.texts().any { it.startsWith("Pasta Penne") } }
        assertFalse(run.texts().any { it.contains("kr/kg") })
    }
}
