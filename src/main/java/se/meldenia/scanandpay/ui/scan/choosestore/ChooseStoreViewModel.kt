package se.meldenia.scanandpay.ui.scan.choosestore

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.CheckinProcess
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.components.CombinedLiveData
import se.meldenia.scanandpay.util.extensions.toStringAsDistance

class ChooseStoreViewModel(
    private val storeInformationRepository: StoreInformationRepository,
    private val extendaRepository: ExtendaRepository,
    private val preferenceUtil: PreferenceUtil,
    private val authenticationHelper: AuthenticationHelper,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {

    /** Location permission */
    val hasLocationPermission = MutableLiveData<Boolean>()

    /** User location */
    val location = MutableLiveData<Location>()

    /** List of stores available for selection */
    val stores = storeInformationRepository.getStores()

    /** Document id of the selected store */
    val selectedStoreDocumentId = MutableLiveData<String>()

    /** Currently selected store */
    @Suppress("UNCHECKED_CAST")
    val pendingStore: LiveData<Store> = selectedStoreDocumentId.switchMap { storeInformationRepository.getStoreByDocumentId(it) } as LiveData<Store>

    /** New receipt is loading */
    val newReceiptIsLoading = MutableLiveData(false)

    /** Should opening hours be shown */
    val showOpeningHours = pendingStore.map { it.openingHours.isNotEmpty() }

    /** Check-in process of the selected store */
    val checkInProcess: LiveData<CheckinProcess> = pendingStore.map { if (it.withinAlternateTime()) it.alternateCheckinProcess else it.checkinProcess }

    /** Formatted distance to selected store */
    val selectedStoreDistance = CombinedLiveData(location, pendingStore) { location, store ->
        return@CombinedLiveData if (location != null && store != null) getStoreDistance(location, store).toStringAsDistance() else null
    }

    /** Search for store list is expanded */
    val searchIsExpanded = MutableLiveData(false)

    /** No store found live data */
    val showNoStoresFound = MutableLiveData(false)

    /** Show clear search input */
    val showClearSearchInput = MutableLiveData(false)

    /** Previous stores */
    val previousStores = stores.map { list -> preferenceUtil.getPreviouslyVisitedStoreIds().map { storeId -> list.firstOrNull { it.documentId == storeId } }.filterNotNull().toList() }

    /** Search text is empty */
    private val searchTextEmpty = MutableLiveData<Boolean>()

    /** Previous stores list is empty */
    private val previousStoresEmpty = previousStores.map { it.isEmpty() }

    /** Show previous stores */
    val showPreviousStores = CombinedLiveData(searchTextEmpty, previousStoresEmpty) { isSearchTextEmpty, isPreviousStoresEmpty ->
        return@CombinedLiveData isSearchTextEmpty != false && isPreviousStoresEmpty != true
    }

    /** Bank id login in progress */
    val loginInProgress = MutableLiveData(false)

    /** Bank id login start url */
    val bankIdLaunchUrl = MutableLiveData<String>()

    /** Is logged in */
    val loggedIn = MutableLiveData(authenticationHelper.coopAccessTokenType == AuthenticationHelper.CoopAccessTokenType.NEW)

    /** Bank id error */
    val bankIdError = MutableLiveData<Throwable?>()

    /**
     * Any failure in a BankID coroutine launched with this context resets the login state, so the
     * UI returns to logged out, clears the launch URL and exposes the error.
     */
    private val handler: CoroutineContext = Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        loginInProgress.postValue(false)
        bankIdLaunchUrl.postValue(null)
        loggedIn.postValue(false)
        bankIdError.postValue(throwable)
    }

    /** Set search text */
    fun setSearchText(text: String) {
        searchTextEmpty.value = text.isEmpty()
    }

    /** Set user location permission */
    fun setUserLocationEnabled(enabled: Boolean) {
        hasLocationPermission.value = enabled
    }

    /** Set user location */
    fun setLocation(newLocation: Location) {
        location.value = newLocation
    }

    /** Selects a store by given document id. */
    fun selectStore(documentId: String) {
        selectedStoreDocumentId.value = documentId
    }

    private suspend fun confirmStoreSelection() {
        // Without a selected document id there is nothing to confirm and nothing is stored.
        val documentId = selectedStoreDocumentId.value ?: return
        storeInformationRepository.selectStore(documentId)
        preferenceUtil.addPreviouslyVisitedStore(documentId)
    }

    /** Calculates the distance between store and provided location in meters */
    private fun getStoreDistance(location: Location, store: Store): Float {
        // distanceBetween writes the distance in meters into the first element of the results
        // array.
        return FloatArray(1).apply {
            Location.distanceBetween(location.latitude, location.longitude, store.latitude, store.longitude, this)
        }.first()
    }

    /**
     * Each call returns a new LiveData that runs the creation once when it is first observed.
     */
    fun createReceipt() = liveData(Dispatchers.Main) {
        newReceiptIsLoading.postValue(true)
        val result: Result<Boolean> = try {
            // Reads the current value without observing, so the receipt fails with
            // NoStoreSelectedException if pendingStore has no value yet even though an id was
            // selected.
            val storeId = pendingStore.value?.id
            if (storeId == null) {
                Result.failure(ScanAndPayException.NoStoreSelectedException)
            } else {
                extendaRepository.createNewReceipt(storeId = storeId)
                Result.success(true)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

        // The store is recorded as selected and previously visited only after a receipt was
        // created for it, so a failed receipt leaves the saved store unchanged.
        if (result.isSuccess) {
            confirmStoreSelection()
        }

        newReceiptIsLoading.postValue(false)
        emit(result)
    }

    fun getStoresInRange(location: Location) = liveData {
        // Falls back to loading the stores directly when the shared list has not been emitted yet.
        val stores = stores.value ?: storeInformationRepository.synGetStores()
        // Keeps stores strictly closer than the remote-config threshold, which is compared in
        // meters as returned by getStoreDistance.
        emit(stores.filter { getStoreDistance(location, it) < remoteConfigRepository.storeProximityThreshold })
    }

    /**
     * Orders a BankID login and publishes the URL that launches it.
     */
    fun startBankIdLogin() {
        // State is reset on the main thread before the request starts, so observers see a fresh
        // login with no previous error.
        loginInProgress.value = true
        loggedIn.value = false
        bankIdError.value = null

        // The order request must finish before the launch URL is read.
        viewModelScope.launch(handler) {
            authenticationHelper.orderBankIdLogin().await()
            bankIdLaunchUrl.postValue(authenticationHelper.getBankIdUrl())
        }
    }

    /** Completes a BankID login that is in progress and marks the user as logged in. */
    fun pollBankIdLogin() {
        viewModelScope.launch(handler) {
            // Polling does nothing unless startBankIdLogin has set the login in progress, so a
            // poll after failure or completion cannot finish a login.
            if (loginInProgress.value != true) return@launch
            authenticationHelper.startAuthentication().await()
            // The user is marked as logged in only after both authentication and Google federation
            // complete; a failure in either goes to the handler instead.
            authenticationHelper.federateCoopSignInToGoogle().await()

            loginInProgress.postValue(false)
            loggedIn.postValue(true)
        }
    }
}
