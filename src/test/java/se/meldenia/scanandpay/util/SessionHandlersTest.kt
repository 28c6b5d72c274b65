/*
 * Drives the activity's lifecycle handlers by calling onStateChanged directly. The inactivity test
 * writes a background timestamp two hours old into the preference file and sends ON_START. It then
 * expects the store and receipt cleared and a new session UUID. The restart test sends ON_CREATE
 * with an empty receipt and expects the same clearing. Both wait through an observed selectedStore
 * so that its value stays current.
 */
package se.meldenia.scanandpay.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun
import se.meldenia.scanandpay.store.CommunicationHandler
import java.util.Date
import java.util.concurrent.TimeUnit

/** The host's process-lifecycle handlers: an hour away ends the shopping session; a restart with an empty receipt drops the store. */
@RunWith(RobolectricTestRunner::class)
class SessionHandlersTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    private fun waitForNoStoreAndNoReceipt(handler: CommunicationHandler) {
        val selected = handler.selectedStore.also { it.observe(run.activity) {} }
        run.waitFor("store and receipt cleared") { selected.value == null && handler.receipt.value == null }
    }

    @Test
    fun anHourAwayClearsTheStoreTheReceiptAndTheSessionId() {
        val handler = run.inStore()
        run.scanArticle("7310865004703")
        // Read before the timestamp is written, so a later different value shows a new id was
        // issued.
        val sessionId = run.activity.preferenceUtil.getUUID()
        // The app went to the background two hours ago.
        run.context.getSharedPreferences(run.context.getString(R.string.snp_preference_file_key), Context.MODE_PRIVATE)
            .edit().putLong("background_timestamp", Date().time - TimeUnit.HOURS.toMillis(2)).commit()

        run.activity.inactivityHandler.onStateChanged(run.activity, Lifecycle.Event.ON_START)

        waitForNoStoreAndNoReceipt(handler)
        assertNotEquals(sessionId, run.activity.preferenceUtil.getUUID())
    }

    @Test
    fun aRestartWithAnEmptyReceiptDropsTheStore() {
        val handler = run.inStore()

        // Sent right after inStore with nothing scanned, so the receipt is empty when the handler
        // runs.
        run.activity.stateRestoreHandler.onStateChanged(run.activity, Lifecycle.Event.ON_CREATE)

        waitForNoStoreAndNoReceipt(handler)
    }
}
