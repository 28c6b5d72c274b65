/*
 * Tests the cart sheet's row buttons after two articles are scanned. Each test opens the sheet,
 * finds a row by its visible text, clicks its add or subtract button, then waits on the receipt's
 * item count and checks its sum in hundredths: 1695 per milk and 1790 per pasta. The second test
 * clicks two rows back to back and settles before the final check. A late answer that overwrote
 * the newer quantity would then show up as a lower sum.
 */
package se.meldenia.scanandpay.ui.scan

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment

/** The cart sheet's quantity buttons: plus adds a unit; minus on the last unit asks first, then removes the article. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    /**
     * Searches only the list's attached children, matching any text that contains the article
     * name. It queries again after the wait, because the RecyclerView may have rebound its views
     * in the meantime.
     */
    private fun rowButton(article: String, buttonId: Int): View {
        fun row() = (run.view(R.id.product_list) as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { r -> run.textsOf(r).any { it.contains(article) } }
        run.waitFor("row $article") { row() != null }
        return row()!!.findViewById(buttonId)
    }

    /** In the store, scans milk (16,95) and pasta (17,90) and opens the cart sheet with their two rows. */
    private fun openCartWithMilkAndPasta() = run.inStore().also {
        run.scanArticle("7310865004703")   // Mellanmjölk 16,95
        run.scanArticle("7313333333336")   // Pasta Penne 17,90
        run.click(R.id.cartButton)
        run.waitFor("cart rows") { run.fragments().any { it is CartBottomSheetFragment && it.isResumed } && run.shown(R.id.product_list) }
        // Two children means both rows are laid out, so rowButton can find either article.
        run.waitFor("rows") { (run.view(R.id.product_list) as RecyclerView).childCount == 2 }
    }

    @Test
    fun plusAddsAUnitAndMinusOnTheLastUnitRemovesTheArticleAfterAsking() {
        val handler = openCartWithMilkAndPasta()

        rowButton("Pasta Penne", R.id.add).performClick()
        run.waitFor("second pasta") { handler.receipt.value?.numberOfItems == 3 }
        // Worked sum: one milk at 1695 plus two pasta at 2 × 1790 = 3580 gives 5275.
        assertEquals(1695 + 2 * 1790, handler.receipt.value!!.sum)

        rowButton("Mellanmjölk", R.id.subtract).performClick()
        val title = run.context.getString(R.string.snp_scan_bottom_cart_remove_product_title)
        run.waitFor("removal question") { title in run.alertTexts() }
        // The count is still 3 while the question is open, which shows that minus on the last unit
        // removes nothing until confirmed.
        assertEquals(3, handler.receipt.value!!.numberOfItems)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        run.waitFor("milk removed") { handler.receipt.value?.numberOfItems == 2 }
        // Only the two pasta remain: 2 × 1790 = 3580.
        assertEquals(2 * 1790, handler.receipt.value!!.sum)
    }

    @Test
    fun plusOnTwoArticlesWithinHalfASecondAddsBoth() {
        val handler = openCartWithMilkAndPasta()

        rowButton("Pasta Penne", R.id.add).performClick()
        rowButton("Mellanmjölk", R.id.add).performClick()
        run.waitFor("a second of each") { handler.receipt.value?.numberOfItems == 4 }
        run.settle()   // an older answer saved late would take one back
        // Both adds must count: 2 × 1695 + 2 × 1790 = 3390 + 3580 = 6970.
        assertEquals(2 * 1695 + 2 * 1790, handler.receipt.value!!.sum)
    }
}
