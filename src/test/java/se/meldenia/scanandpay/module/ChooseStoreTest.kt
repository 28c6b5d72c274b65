package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 78: after login, the scan screen asks for a store; one is chosen from the store list and a receipt opens in it. */
@RunWith(RobolectricTestRunner::class)
class ChooseStoreTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aStoreChosenFromTheListBecomesTheSelectedStore() {
        run.launch()
        run.loginFromGuide()

        run.chooseStore("Stand-in Stormarknad Centrum")

        val handler = run.activity.communicationHandler
        // The selected store is the store table's live query, which holds a value only while observed.
        val selected = handler.selectedStore.also { it.observe(run.activity) {} }
        run.waitFor("selected store") { selected.value?.id == "25150" }
        run.waitFor("receipt in the store") { handler.receipt.value != null }
        // The store's welcome popup opens over the scan screen; closing it leaves scanning.
        assertEquals(R.id.welcomePopupDialogFragment, run.destination)
        run.click(R.id.welcome_dialog_close)
        run.waitForDestination(R.id.scanFragment)
    }
}
