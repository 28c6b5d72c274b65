package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.ui.scan.ScanFragment

/** After login, the scan screen asks for a store; one is chosen from the store list and a receipt opens in it; a change of store moves the receipt. */
@RunWith(RobolectricTestRunner::class)
class ChooseStoreTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aStoreChosenFromTheListBecomesTheSelectedStore() {
        run.launch()
        run.loginFromGuide("198506154437")   // bertil

        run.chooseStore("Stand-in Supermarket Göteborg")

        val handler = run.activity.communicationHandler
        // The selected store is the store table's live query, which holds a value only while observed.
        val selected = handler.selectedStore.also { it.observe(run.activity) {} }
        run.waitFor("selected store") { selected.value?.id == "26210" }
        run.waitFor("receipt in the store") { handler.receipt.value != null }
        // The first-visit welcome popup opens over the scan screen with the layout's texts (the store has
        // no popup of its own); closing it leaves scanning.
        assertEquals(R.id.welcomePopupDialogFragment, run.destination)
        run.waitFor("welcome texts") { run.texts().containsAll(listOf("Välkommen till Skanna och betala", "Välkommen!", "Skanna dina varor med mobilen och betala direkt i appen.")) }
        run.click(R.id.welcome_dialog_close)
        run.waitForDestination(R.id.scanFragment)
    }

    @Test
    fun changingStoreWithGoodsMovesTheReceiptToTheChosenStore() {
        val handler = run.inStore()
        run.scanArticle("7310865004703")   // Mellanmjölk 16,95
        val receiptId = handler.receipt.value!!.id

        // The toolbar's store button (a view the layout gives no id) calls the scan screen's handler.
        run.fragments().filterIsInstance<ScanFragment>().first().onStoreButtonClicked()
        run.click(R.id.change_store)
        run.waitForDestination(R.id.confirmChangeStoreBottomSheetDialogFragment)
        run.waitFor("confirm message") { run.texts().any { it.startsWith("Du handlar nu i Stand-in Stormarknad Centrum.") } }
        run.click(R.id.accept)
        run.waitForDestination(R.id.mapBottomSheetDialogFragment)
        // The search keeps the stores whose name holds the text, in any case; an empty search lists them all.
        run.type(R.id.search_store_input, "göteborg")
        run.waitFor("one store found") { "Sökresultat (1)" in run.texts() }
        run.type(R.id.search_store_input, "")
        run.waitFor("every store") { run.texts().any { it.contains("Hagby") } }
        run.clickRow(R.id.search_store_list, "Stand-in Supermarket Göteborg")
        run.click(R.id.start_scan)

        // The confirm sheet moves the receipt with its goods and opens the cart on it.
        run.waitForDestination(R.id.cartBottomSheetFragment)
        val selected = handler.selectedStore.also { it.observe(run.activity) {} }
        run.waitFor("new store") { selected.value?.id == "26210" }
        assertEquals(receiptId, handler.receipt.value!!.id)
        // Back on the cart sheet returns to scanning.
        run.fragments().filterIsInstance<se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment>().first().dialog!!.onBackPressed()
        run.waitForDestination(R.id.scanFragment)

        run.scanArticle("7313333333336")   // Pasta Penne 17,90
        assertEquals(receiptId, handler.receipt.value!!.id)
        assertEquals(3485, handler.receipt.value!!.sum)
    }
}
