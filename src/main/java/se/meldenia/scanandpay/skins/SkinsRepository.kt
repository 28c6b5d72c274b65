/*
 * Keeps a live list of skins from a Firestore collection through a snapshot listener registered at
 * construction, and picks the skin that applies to a store right now. Picking a skin starts a
 * background lookup of its scanner animation's download URL. getAnimationUrl reuses that cached
 * URL when it was resolved for the same path, and otherwise awaits a fresh lookup.
 */
package se.meldenia.scanandpay.skins

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await
import se.meldenia.scanandpay.skins.model.Skin
import se.meldenia.scanandpay.util.ScanAndPayLog
import java.util.Date

class SkinsRepository(private val db: FirebaseFirestore, private val firebaseStorage: FirebaseStorage) {

    private val TAG = SkinsRepository::class.java.simpleName

    /**
     * Holds no value until the first snapshot arrives, so getActiveSkin returns null before then;
     * set to an empty list on listener error.
     */
    private var skins = MutableLiveData<List<Skin>>()

    private var cachedScanAnimationUrl: String? = null

    /**
     * Path the cached URL was resolved for; both are written together so getAnimationUrl can tell
     * whether the cache matches a skin.
     */
    private var cachedScanAnimationPath: String? = null

    private fun initSkins(): LiveData<List<Skin>> {
        ScanAndPayLog.infoLog(TAG, "Retrieving skins and adding snapshotListener")
        val collection = db.collection("configuration/dynamicContent/skins")
        collection.addSnapshotListener { snapshot, e ->
            if (e != null) {
                ScanAndPayLog.errorLog(TAG, "Failed to set listener for skins")
                skins.value = ArrayList()
                return@addSnapshotListener
            }

            if (snapshot != null) {
                val skinsList = mutableListOf<Skin>()
                for (doc in snapshot) {
                    // Conversion relies on Skin being constructible without arguments, which its
                    // all-default parameters provide.
                    val skin = doc.toObject(Skin::class.java)
                    skinsList += skin
                }

                skins.value = skinsList
            }
        }

        return skins
    }

    private fun loadScanAnimationUrl(path: String) {
        // Not awaited: getActiveSkin returns before this completes, and a failed lookup leaves the
        // cache unchanged.
        firebaseStorage.getReference(path).downloadUrl.addOnSuccessListener {
            cachedScanAnimationUrl = it.toString()
            cachedScanAnimationPath = path
        }
    }

    private suspend fun loadScanAnimationUrlSync(path: String): String? {
        try {
            return firebaseStorage.getReference(path).downloadUrl.await().toString()
        } catch (e: Exception) {
            return null
        }
    }

    fun getActiveSkin(storeId: String): Skin? {
        val currentDate = Date()
        for (skin in skins.value.orEmpty()) {
            // A null store list means the skin applies to every store.
            if (skin.activeStores != null && !skin.activeStores.contains(storeId)) {
                continue
            }
            // Both ends are inclusive, and the first matching skin in snapshot order wins.
            if (currentDate in skin.startDate..skin.endDate) {
                skin.scannerAnimation?.let { path ->
                    loadScanAnimationUrl(path)
                }
                return skin
            }
        }
        return null
    }

    suspend fun getAnimationUrl(activeSkin: Skin): String? {
        // The cache is only returned when it was filled for the same animation path as
        // activeSkin.
        return cachedScanAnimationUrl?.takeIf { cachedScanAnimationPath == activeSkin.scannerAnimation }
            ?: activeSkin.scannerAnimation?.let { loadScanAnimationUrlSync(it) }
    }

    init {
        initSkins()
    }
}
