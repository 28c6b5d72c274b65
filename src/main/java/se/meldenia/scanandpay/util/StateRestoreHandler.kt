/*
 * Watches a lifecycle and, on ON_CREATE, launches a main-thread coroutine that matches the saved
 * receipt against the selected store. Any exception from the repositories is caught and logged.
 * ON_DESTROY cancels the scope, and a cancelled scope cannot launch again, so a later create on
 * the same instance does nothing.
 */
package se.meldenia.scanandpay.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository

class StateRestoreHandler(
    private val extendaRepository: ExtendaRepository,
    private val storeInformationRepository: StoreInformationRepository) : LifecycleEventObserver {

    private val TAG = StateRestoreHandler::class.java.simpleName

    /**
     * With a SupervisorJob, one failed child does not cancel the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun create() {
        scope.launch {
            try {
                handleReceiptAndStoreStatus()
            } catch (e: Exception) {
                ScanAndPayLog.errorLog(TAG, "State restore error", e)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutineScope() {
        scope.cancel()
    }

    private suspend fun handleReceiptAndStoreStatus() {
        val fullReceipt = extendaRepository.synGetFullReceipt()
        val storeSelection = storeInformationRepository.synGetSelectedStore()

        val shouldClearReceipt = fullReceipt == null || fullReceipt.receipt.totalNoOfItems == 0
        // With no receipt, fullReceipt?.receipt?.storeId is null, so any existing selection counts as a
        // different store.
        val isDifferentStore = storeSelection != null && storeSelection.id != fullReceipt?.receipt?.storeId

        // For example, a receipt from store 5 holding 3 items, with store 7 selected, keeps the
        // receipt but clears the selection. The same receipt with no store selected changes
        // nothing.
        if (shouldClearReceipt || isDifferentStore) {
            removeStoreSelection()
        }

        // A null receipt has nothing to delete and a receipt with items is kept, so deletion
        // happens only for an existing receipt with zero items.
        if (fullReceipt == null || fullReceipt.receipt.totalNoOfItems != 0) return

        deleteReceipt()
    }

    private suspend fun deleteReceipt() {
        ScanAndPayLog.debugLog(TAG, "Removing receipt")
        extendaRepository.deleteReceipt()
    }

    private fun removeStoreSelection() {
        ScanAndPayLog.debugLog(TAG, "Removing store selection")
        storeInformationRepository.removeSelection()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> create()
            Lifecycle.Event.ON_DESTROY -> cancelCoroutineScope()
            else -> Unit
        }
    }
}
