package se.meldenia.scanandpay.util

import androidx.lifecycle.b0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.y_2

import hl.d

import java.util.concurrent.TimeUnit

import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository
import se.meldenia.scanandpay.util.extensions.isOlderThan

/**
 * Listens for the application entering the foreground and background and
 * triggers logic based on how long the user has been away
 */
class InactivityHandler(private val preferenceUtil: PreferenceUtil, private val communicationHandler: CommunicationHandler, private val extendaRepository: ExtendaRepository) : y_2 {
    private val TAG = InactivityHandler::class.java.simpleName


    /**
     * Only start and stop matter: stop records when the app left, start measures the absence.
     */
    override fun onStateChanged(source: b0_2, event: s_2.a_2) {
        when (event) {
            s_2.a_2.ON_START -> onForeground()
            s_2.a_2.ON_STOP -> onBackground()
            else -> {}
        }
    }

    private fun onBackground() {
        preferenceUtil.saveBackgroundTimestamp()
    }

    private fun onForeground() {
        // An absence of more than one hour since the saved background timestamp clears the session
        // identifiers and local selection data.
        if (isOlderThan(preferenceUtil.backgroundTimeStamp, 1L, TimeUnit.HOURS)) {
            ScanAndPayLog.infoLog(TAG, "Inactive for too long, clearing local data")
            preferenceUtil.removeUUID()
            preferenceUtil.removeExtendaAuthToken()
            // Selection removal runs first, then the local receipt deletion, then the result is
            // delivered on the scheduler from nk.b_2.c().
            communicationHandler.removeSelectionRx().
            c(extendaRepository.deleteLocalReceipt())
            .p(nk.b_2.c())
            .d({
                // Failure is only logged; the UUID and token were already removed before this
                // chain started.
                error -> ScanAndPayLog.errorLog(
                    TAG, "Could not clear local data", error
                )
            }, {
                ScanAndPayLog.infoLog(TAG, "Cleared local data")
            })
        }
    }
}
