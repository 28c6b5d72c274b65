package se.meldenia.scanandpay.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository
import se.meldenia.scanandpay.util.extensions.isOlderThan

/**
 * Listens for the application entering the foreground and background and
 * triggers logic based on how long the user has been away
 */
class InactivityHandler(private val preferenceUtil: PreferenceUtil, private val communicationHandler: CommunicationHandler, private val extendaRepository: ExtendaRepository) : LifecycleEventObserver {
    private val TAG = InactivityHandler::class.java.simpleName


    /**
     * Only start and stop matter: stop records when the app left, start measures the absence.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onForeground()
            Lifecycle.Event.ON_STOP -> onBackground()
            else -> {}
        }
    }

    private fun onBackground() {
        preferenceUtil.saveBackgroundTimestamp()
    }

    private fun onForeground() {
        // An absence of more than one hour since the saved background timestamp clears the session
        // identifiers and local selection data.
        if (isOlderThan(preferenceUtil.getBackgroundTimeStamp(), 1L, TimeUnit.HOURS)) {
            ScanAndPayLog.infoLog(TAG, "Inactive for too long, clearing local data")
            preferenceUtil.removeUUID()
            preferenceUtil.removeExtendaAuthToken()
            // Selection removal runs first, then the local receipt deletion, then the result is
            // delivered on the scheduler from io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().
            communicationHandler.removeSelectionRx().
            andThen(extendaRepository.deleteLocalReceipt())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy({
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
