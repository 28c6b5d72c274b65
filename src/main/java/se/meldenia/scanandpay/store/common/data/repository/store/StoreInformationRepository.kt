/*
 * Keeps a local cache of the Firestore "stores" collection in a DAO and serves it as LiveData,
 * suspend calls or RxJava Completables. Most read and select paths first launch or await
 * refreshStores. It reloads under a mutex only when forced, when no last-update time exists, or
 * when that time is older than an hour, then hands all parsed stores to upsertWithDelete. Store
 * selection and welcome-popup version tracking go straight to the two DAOs. Refresh failures are
 * logged and swallowed, so callers keep reading whatever the cache already holds.
 */
package se.meldenia.scanandpay.store.common.data.repository.store

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.store.common.data.model.WelcomePopupVersion
import se.meldenia.scanandpay.store.common.data.persistence.StoreInformationDao
import se.meldenia.scanandpay.store.common.data.persistence.WelcomePopupVersionDao
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.isOlderThan
import java.util.concurrent.TimeUnit

class StoreInformationRepository(
    private val storeDao: StoreInformationDao,
    private val welcomeDialogVersionDao: WelcomePopupVersionDao,
    private val db: FirebaseFirestore
) {

    private val TAG = StoreInformationRepository::class.java.simpleName

    /**
     * Serializes refreshes from init, getStores, getSelectedStore and the select calls, so a
     * caller waiting on the lock re-reads lastUpdated after the previous reload and usually skips
     * a second fetch.
     */
    private val refreshStoresMutex = Mutex()

    init {
        // Warms the cache at construction on a detached GlobalScope coroutine, so creating the
        // repository never waits on the network.
        GlobalScope.launch(Dispatchers.IO) {
            refreshStores()
        }
    }

    suspend fun selectStore(documentId: String) {
        ScanAndPayLog.debugLog(TAG, "selectStore - documentId")
        synSelectStore(documentId)
    }

    fun selectStoreRx(documentId: String): Completable {
        return Completable.create { emitter ->
            ScanAndPayLog.debugLog(TAG, "selectStore - documentId")

            // The Completable completes only after the coroutine has refreshed and written the
            // selection.
            GlobalScope.launch(Dispatchers.IO) {
                synSelectStore(documentId)
                emitter.onComplete()
            }
        }
    }

    private suspend fun synSelectStore(documentId: String) {
        // The refresh runs before the selection is written, so selectDistinct acts on the cache
        // after any due reload.
        refreshStores()
        storeDao.selectDistinct(documentId)
    }

    suspend fun getWelcomeDialogVersion(documentId: String) =
        welcomeDialogVersionDao.getVersionById(documentId)

    suspend fun setWelcomePopupShown() {
        // Does nothing when no store is selected or the selected store has no welcome popup
        // version; otherwise that version is recorded as seen under the store's documentId.
        storeDao.selectedSync()?.let { store ->
            store.welcomePopup?.version?.let { version ->
                welcomeDialogVersionDao.setVersionSeen(
                    WelcomePopupVersion(store.documentId, version)
                )
            }
        }
    }

    fun setWifiDialogShown() {
        ScanAndPayLog.debugLog(TAG, "setWifiDialogShownForStore")
        GlobalScope.launch {
            storeDao.setWifiDialogShown()
        }
    }

    fun getStores(): LiveData<List<Store>> {
        ScanAndPayLog.debugLog(TAG, "getStores")
        GlobalScope.launch(Dispatchers.IO) {
            refreshStores()
        }
        // Returns the cached LiveData immediately, without waiting for the refresh launched above.
        return storeDao.all()
    }

    suspend fun synGetStores(): List<Store> {
        return storeDao.synAll()
    }

    fun getSelectedStore(): LiveData<Store?> {
        ScanAndPayLog.debugLog(TAG, "getSelectedStore")
        GlobalScope.launch(Dispatchers.IO) {
            refreshStores()
        }
        return storeDao.selected()
    }

    suspend fun synGetSelectedStoreId(): String? {
        // Reads the cache without refreshing; a DAO exception returns null, the same result as
        // having no selection.
        return try {
            ScanAndPayLog.debugLog(TAG, "synGetSelectedStoreId")
            val selected = storeDao.selectedSync()
            selected?.id
        } catch (e: Exception) {
            null
        }
    }

    suspend fun synGetSelectedStore(): Store? {
        return try {
            // Unlike synGetSelectedStoreId, this awaits a refresh first; refreshStores catches its
            // own errors, so the catch here mainly covers the DAO read.
            refreshStores()
            ScanAndPayLog.debugLog(TAG, "synGetSelectedStore")
            storeDao.selectedSync()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun synGetStoreById(id: String): Store? {
        return storeDao.synGetStoreById(id)
    }

    /**
     * Passing forceUpdate = true skips the one-hour age check and always fetches.
     */
    fun refresh(forceUpdate: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            refreshStores(forceUpdate)
        }
    }

    fun removeSelection() {
        ScanAndPayLog.debugLog(TAG, "removeSelection")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                storeDao.removeSelection()
            } catch (e: Exception) {
                ScanAndPayLog.warningLog(TAG, "Failed to removeSelection", e)
            }
        }
    }

    fun removeSelectionRx(): Completable {
        return Completable.create { emitter ->
            ScanAndPayLog.debugLog(TAG, "removeSelectionRx")

            GlobalScope.launch(Dispatchers.IO) {
                // The non-Rx removeSelection wraps the DAO call in a try and logs failures; this
                // path has no such catch.
                storeDao.synRemoveSelection()
                emitter.onComplete()
            }
        }
    }

    fun getStoreByDocumentId(documentId: String): LiveData<Store?> {
        return storeDao.getStoreByDocumentId(documentId)
    }

    // Reloads the stores from Firestore when forced or when the cache is missing or older than an hour
    private suspend fun refreshStores(forceUpdate: Boolean = false) {
        ScanAndPayLog.debugLog(TAG, "refreshStores")
        try {
            refreshStoresMutex.withLock {
                val lastUpdate = storeDao.lastUpdated()

                // A null lastUpdated means nothing has been recorded, so a fetch happens even when
                // forceUpdate is false.
                if (forceUpdate || lastUpdate == null || lastUpdate.isOlderThan(1, TimeUnit.HOURS)) {
                    ScanAndPayLog.infoLog(
                        TAG,
                        "Cached stores are too old, updating from firestore"
                    )
                    // mapNotNull drops documents that fail to parse instead of aborting the whole
                    // reload.
                    val stores = db.collection("stores").get().await()
                        .documents.mapNotNull { tryParseStore(it) }

                    // The full fetched list goes to the DAO in one call.
                    storeDao.upsertWithDelete(stores.toTypedArray())
                    ScanAndPayLog.debugLog(TAG, "Stores updated in DB")
                }
            }
        } catch (e: Exception) {
            ScanAndPayLog.warningLog(TAG, "Failed to retrieve stores", e)
        }
    }

    private fun tryParseStore(document: DocumentSnapshot): Store? {
        return try {
            // toObject does not fill in the Firestore document id, so copy sets documentId from
            // the snapshot; a null from toObject drops the document.
            document.toObject(Store::class.java)?.copy(documentId = document.id)
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Parse store with documentId: " + document.id, e)
            null
        }
    }

    suspend fun synGetStoreByDocumentId(documentId: String) =
        storeDao.synGetStoreByDocumentId(documentId)
}
