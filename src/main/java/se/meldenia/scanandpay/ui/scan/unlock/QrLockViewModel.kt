/*
 * Drives the QR-lock unlock flow. A scanned code becomes CodeScanned. createKey then asks the
 * repository for a key and moves to Key or Login, depending on the login check. unlock opens the
 * lock and moves to Unlocked. Any repository failure resets the state to Idle and publishes the
 * exception on error, which the UI clears with handleError.
 */
package se.meldenia.scanandpay.ui.scan.unlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.repository.QrLockRepository
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

class QrLockViewModel(
    private val authenticationHelper: AuthenticationHelper,
    private val qrLockRepository: QrLockRepository
) : ViewModel() {

    var loginStarted = false
    private val TAG = QrLockViewModel::class.java.simpleName
    var showDialog = true

    private val storeId = MutableLiveData<String?>()
    /**
     * Re-queried on every setStoreId call; the id itself is ignored, and only the change triggers
     * a fresh repository lookup.
     */
    val isInsideStore = storeId.switchMap {
        qrLockRepository.isInsideStore()
    }

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Exception?>()

    val unlockState = MutableLiveData<UnlockState>()
    /**
     * True while a scan is being processed; Idle and Unlocked both map to false.
     */
    val unlockInProgress = unlockState.map {
        it is UnlockState.CodeScanned
                || it == UnlockState.Key
                || it == UnlockState.Login
    }

    /**
     * A missing token type and a REFRESHED one both count as needing a new login; only NEW passes.
     */
    private fun bankIdRefreshRequired() =
        when (authenticationHelper.coopAccessTokenType) {
            null -> true
            AuthenticationHelper.CoopAccessTokenType.NEW -> false
            AuthenticationHelper.CoopAccessTokenType.REFRESHED -> true
        }

    /**
     * Uses postValue so the IO coroutines can call it, and resets the state to Idle before the
     * error is published.
     */
    private fun setError(e: Exception) {
        unlockState.postValue(UnlockState.Idle)
        error.postValue(e)
    }

    fun createKey(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to an empty string when setStoreId has not supplied an id.
            val storeId = this@QrLockViewModel.storeId.value ?: ""
            val key = try {
                qrLockRepository.createKeyFromQrCode(code, storeId)
            } catch (e: Exception) {
                setError(e)
                return@launch
            }
            // A key issued for a different store is rejected instead of advancing the flow.
            if (key.storeId != storeId) {
                setError(StoreIdMismatchException)
            } else if (loginComplete()) {
                unlockState.postValue(UnlockState.Key)
            } else {
                unlockState.postValue(UnlockState.Login)
            }
        }
    }

    fun handleError() {
        error.value = null
    }

    fun loginComplete() = !bankIdRefreshRequired()

    fun setIdleState() {
        unlockState.value = UnlockState.Idle
    }

    fun setScannedCode(data: String) {
        loginStarted = false
        unlockState.postValue(UnlockState.CodeScanned(data))
    }

    fun setStoreId(id: String?) {
        storeId.value = id
    }

    /**
     * Returns true only on the first call after setScannedCode resets the flag, so login starts
     * once per scan; successive calls give true, false, false.
     */
    fun shouldLaunchLogin(): Boolean {
        val alreadyStarted = loginStarted
        loginStarted = true
        return !alreadyStarted
    }

    fun shouldShowDialog(): Boolean {
        return showDialog
    }

    fun unlock() {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Unlocked is posted only if openLock returns without throwing.
                qrLockRepository.openLock()
                unlockState.postValue(UnlockState.Unlocked)
            } catch (e: Exception) {
                setError(e)
            }
        }

    }

}
