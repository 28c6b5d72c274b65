package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Two articles scanned in the chosen store land in the cart with their total, counted in pieces; a weighed one is priced by its weight. */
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

    @Test
    fun aWeighedArticleCostsItsWeightTimesThePricePerKilo() {
        run.inStore()
        run.scanArticle("7350001234564")   // Bananer 0,9 kg at 25,90 kr/kg
        run.click(R.id.cartButton)
        run.waitFor("row prices") { run.shown(R.id.product_list) && run.textsOf(run.view(R.id.product_list)).containsAll(listOf("25,90 kr/kg", "23,31 kr")) }
    }
}
