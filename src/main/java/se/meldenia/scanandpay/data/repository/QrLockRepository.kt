/*
 * Creates and uses keys for a QR-controlled lock through the remote lock service. A key is created
 * from a lock id, given directly or parsed from a scanned QR URL. The id is kept in lastKey until
 * openLock sends it and clears it, so key creation must come before opening. unlockInProgress is
 * true while either request runs and is reset on every exit path. Each successful opening flips
 * lastOpenedPlacement between START and EXIT, which isInsideStore exposes, and a flip to EXIT
 * removes the selection in communicationHandler.
 */
package se.meldenia.scanandpay.data.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import retrofit2.HttpException
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.vourity.CreateKeyRequestBody
import se.meldenia.scanandpay.remote.vourity.OpenVourityLockRequestBody
import se.meldenia.scanandpay.remote.vourity.VourityKey
import se.meldenia.scanandpay.remote.vourity.VourityLockPlacement
import se.meldenia.scanandpay.remote.vourity.VourityService
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.ui.scan.unlock.UnparsableQrCodeException
import se.meldenia.scanandpay.ui.scan.unlock.VourityHttpException
import se.meldenia.scanandpay.util.ScanAndPayLog

class QrLockRepository(
    private val vourityService: VourityService,
    private val communicationHandler: CommunicationHandler,
    private val authenticationHelper: AuthenticationHelper
) {

    private val TAG = QrLockRepository::class.java.simpleName

    /**
     * Lock id from the latest createKey call; openLock clears it whether its request succeeds or
     * fails.
     */
    private var lastKey: String? = null

    /**
     * Starts at EXIT, so the first successful opening flips it to START, meaning inside the store.
     */
    private val lastOpenedPlacement = MutableLiveData(VourityLockPlacement.EXIT)

    val unlockInProgress = MutableLiveData(false)

    /**
     * Refreshes an invalid access token first, blocking until the refresh completes. HTTP errors
     * become VourityHttpException with the status code, and other errors are rethrown unchanged.
     */
    private suspend fun createKey(id: String, storeId: String): VourityKey {
        if (!authenticationHelper.coopAccessTokenIsValid()) authenticationHelper.refreshCoopAuthentication().blockingAwait()
        unlockInProgress.postValue(true)
        try {
            lastKey = id
            val key = createVourityKey(id, storeId)
            unlockInProgress.postValue(false)
            return key
        } catch (e: HttpException) {
            unlockInProgress.postValue(false)
            throw VourityHttpException(e.code())
        } catch (e: Throwable) {
            unlockInProgress.postValue(false)
            throw e
        }
    }

    /**
     * The bearer header is built when the call is made, so it uses any token refreshed just
     * before.
     */
    private suspend fun createVourityKey(qrCodeIdentifier: String, storeId: String) =
        vourityService.createVourityKey(
            qrCodeIdentifier,
            CreateKeyRequestBody(storeId),
            "Bearer ${authenticationHelper.getCoopAccessToken()?.token}"
        )

    private suspend fun openVourityLock(qrCodeIdentifier: String) =
        vourityService.openVourityLock(
            OpenVourityLockRequestBody(qrCodeIdentifier),
            "Bearer ${authenticationHelper.getCoopAccessToken()?.token}"
        )

    // The lock id is the "id" parameter of the URL carried in the code's "link" parameter
    private fun parseVourityQrCode(code: String): String {
        // Example: a code whose "link" parameter is a URL ending "?id=abc" yields "abc"; if either
        // parameter is missing, UnparsableQrCodeException is thrown.
        val uri = Uri.parse(code)
        val linkUrl = uri.getQueryParameter("link") ?: throw UnparsableQrCodeException
        val id = Uri.parse(linkUrl).getQueryParameter("id")
            ?: throw UnparsableQrCodeException
        return id
    }

    /**
     * The placement argument is used only in the log; the new value depends only on the current
     * one, so a null current value also gives START.
     */
    private fun setLastOpenedPlacement(placement: VourityLockPlacement) {
        ScanAndPayLog.debugLog(TAG, "QR-lock opened. Placement $placement")
        // Each opening toggles between having entered and having left the store
        val newPlacement = when (lastOpenedPlacement.value) {
            VourityLockPlacement.START -> VourityLockPlacement.EXIT
            else -> VourityLockPlacement.START
        }
        // postValue applies later on the main thread, so reading the value right after may still
        // show the old placement.
        lastOpenedPlacement.postValue(newPlacement)
        if (newPlacement == VourityLockPlacement.EXIT) communicationHandler.removeSelection()
    }

    /**
     * Catches any Exception and returns false, so callers only learn whether the key was created.
     */
    suspend fun createKeyFromId(id: String, storeId: String): Boolean =
        try {
            ScanAndPayLog.debugLog(TAG, "CreatePendingKey $id $storeId")
            createKey(id, storeId)
            true
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "CreatePendingKey error", e)
            false
        }

    suspend fun createKeyFromQrCode(code: String, storeId: String) =
        createKey(parseVourityQrCode(code), storeId)

    /**
     * True from the time a key id is set until openLock clears it.
     */
    fun haveKey(): Boolean = (lastKey != null)

    fun isInsideStore(): LiveData<Boolean> = lastOpenedPlacement.map { it == VourityLockPlacement.START }

    /**
     * The placement is toggled only after a successful request; failures are rethrown before that
     * step.
     */
    suspend fun openLock(): VourityKey {
        unlockInProgress.postValue(true)
        val vourityKey = try {
            openVourityLock(lastKey ?: "")
        } catch (e: HttpException) {
            lastKey = null
            unlockInProgress.postValue(false)
            throw VourityHttpException(e.code())
        } catch (e: Throwable) {
            lastKey = null
            unlockInProgress.postValue(false)
            throw e
        }
        lastKey = null
        unlockInProgress.postValue(false)

        setLastOpenedPlacement(vourityKey.placement)
        return vourityKey
    }

    fun setLastPlacement(placement: VourityLockPlacement) {
        // Unlike postValue, setting value takes effect at once but must happen on the main thread.
        lastOpenedPlacement.value = placement
    }

    /**
     * Failures are only logged, never passed to the caller.
     */
    suspend fun tryToOpenLock() {
        try {
            openLock()
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Error opening with pending key", e)
        }
    }
}
