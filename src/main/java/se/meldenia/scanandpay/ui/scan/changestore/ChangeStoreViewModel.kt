/*
 * Switches the user's current store and gives the UI store names as LiveData. Both change entry
 * points run one suspend routine on the IO dispatcher, set the shared loading flag around it and
 * emit a single Result. That Result is success(false) when no store is found, a failure for an age
 * restriction or for any step that throws, and otherwise success with the communication handler's
 * value. The steps always run in one order: select the store in the repository, notify the
 * communication handler, then record the store as previously visited, stopping at the first
 * failure.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.SecurityHelper

class ChangeStoreViewModel(
    private val communicationHandler: CommunicationHandler,
    private val storeInformationRepository: StoreInformationRepository,
    private val preferenceUtil: PreferenceUtil,
    private val securityHelper: SecurityHelper
) : ViewModel() {

    //public live data
    val loading = MutableLiveData(false)

    /**
     * The document id lookup goes first, and the store id is used only when that lookup returns
     * null; a call with only storeId skips the first lookup.
     */
    private suspend fun changeStoreInternal(
        storeId: String? = null,
        documentId: String? = null
    ): Result<Boolean> {
        var newStore: Store? = null

        //look for store by document id
        documentId?.let {
            newStore = storeInformationRepository.synGetStoreByDocumentId(it)
        }

        //if store not found, look for store by id
        if (newStore == null && storeId != null) {
            newStore = storeInformationRepository.synGetStoreById(storeId)
        }

        //if store not found, return false
        if (newStore == null) {
            return Result.success(false)
        }

        //exception if not allowed to shop at this store
        securityHelper.getStoredAge()?.let { storedAge ->
            if (!newStore.isAllowedToShop(storedAge) && newStore.ageLimit != null) {
                return Result.failure(
                    ScanAndPayException.StoreCustomerUnderAgedException(newStore.ageLimit)
                )
            }
        }

        val selectStoreResult = try {
            Result.success(storeInformationRepository.selectStore(newStore.documentId))
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (selectStoreResult.isFailure) {
            // A failed Result always holds its exception, so the Exception() fallback only
            // satisfies the non-null type.
            return Result.failure(selectStoreResult.exceptionOrNull() ?: Exception())
        }

        val changeStoreResult = try {
            Result.success(communicationHandler.changeStore(newStore.id))
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (changeStoreResult.isFailure) {
            return Result.failure(changeStoreResult.exceptionOrNull() ?: Exception())
        }

        // If this step fails, the selection and the handler change made above stay applied.
        val addToPreviouslyVisited = try {
            Result.success(preferenceUtil.addPreviouslyVisitedStore(newStore.documentId))
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (addToPreviouslyVisited.isFailure) {
            return Result.failure(addToPreviouslyVisited.exceptionOrNull() ?: Exception())
        }

        return Result.success(changeStoreResult.getOrNull() ?: false)
    }

    fun changeStore(documentId: String) = liveData(Dispatchers.IO) {
        // postValue is used because the builder runs on Dispatchers.IO, not the main thread.
        loading.postValue(true)
        emit(changeStoreInternal(documentId = documentId))
        loading.postValue(false)
    }


    fun changeStoreWithId(id: String) = liveData(Dispatchers.IO) {
        loading.postValue(true)
        emit(changeStoreInternal(storeId = id))
        loading.postValue(false)
    }

    fun getSelectedStoreName(): LiveData<String> {
        return liveData {
            // With no selected store, an empty string is emitted rather than null.
            val selectedStoreName = storeInformationRepository.synGetSelectedStore()?.name ?: ""
            emit(selectedStoreName)
        }
    }

    fun getStoreNameFromId(id: String): LiveData<String> {
        return liveData {
            val storeName = storeInformationRepository.synGetStoreById(id)?.name ?: ""
            emit(storeName)
        }
    }
}
