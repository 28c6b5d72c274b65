/*
 * Drives the scan screen. Barcode and QR scans come in through onBarcodeScanned and
 * onQrCodeScanned and are first offered to the registered ScannerListeners. Scans that no listener
 * consumes become cart additions, product declaration lookups, lock unlocks or checkout
 * verification. Results and failures go out through private PublishProcessors, exposed as
 * Flowables, while screen state lives in LiveData. Several of those LiveData combine others, so
 * that, for example, the camera runs only while all of its conditions hold. Store, receipt and
 * recovery state come from CommunicationHandler; Rx subscriptions are gathered in one
 * CompositeDisposable and coroutine work runs in viewModelScope.
 */
package se.meldenia.scanandpay.ui.scan

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.CheckinProcess
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.data.repository.QrLockRepository
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.remote.article.ArticleConnection
import se.meldenia.scanandpay.remote.vourity.VourityLockPlacement
import se.meldenia.scanandpay.remote.wifi.WifiHelper
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.ui.scan.components.CameraPermissionResult
import se.meldenia.scanandpay.ui.scan.components.ScannerListener
import se.meldenia.scanandpay.ui.scan.components.StoreButtonStyle
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.QrCode
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.components.CombinedLiveData
import se.meldenia.scanandpay.util.extensions.safeLet
import se.meldenia.scanandpay.util.extensions.toImmutableLiveData

class ScanViewModel(
    private val communicationHandler: CommunicationHandler,
    private val vibrator: Vibrator,
    private val preferenceUtil: PreferenceUtil,
    private val qrLockRepository: QrLockRepository,
    private val productInformationRepository: ProductInformationRepository,
    private val articleConnection: ArticleConnection,
    private val storeInformationRepository: StoreInformationRepository,
    private val wifiHelper: WifiHelper,
    private val remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {

    private val TAG = ScanViewModel::class.java.simpleName

    /**
     * Collects the subscriptions made by addToReceipt, fetchSustainabilityDeclaration and
     * recoveryReceipt.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts false; exposed read-only through isTorchEnabled and flipped only by toggleTorchState.
     */
    private val torchState = MutableLiveData<Boolean>(false)

    /**
     * Vibration length in milliseconds for scan feedback on API 26 and up; older versions use a
     * fixed 150 ms in manuallyVibrate.
     */
    private val defaultFeedBackDuration: Long = 600

    /**
     * These processors keep nothing for later: an event offered before a subscriber exists, or
     * while a subscriber has no outstanding request, never reaches that subscriber.
     */
    private val latestError: PublishProcessor<ScanAndPayException> = PublishProcessor.create()
    private val latestAddedProduct: PublishProcessor<Row> = PublishProcessor.create()
    private val latestScannedQRCode: PublishProcessor<String> = PublishProcessor.create()
    private val checkoutLockId: PublishProcessor<String> = PublishProcessor.create()

    val cart = communicationHandler.receipt
    val store = communicationHandler.selectedStore
    val storeName = store.map { it?.name }
    /**
     * False when no store is selected; otherwise follows the store's checkInRequired().
     */
    val isCoopMini = store.map { it?.checkInRequired() ?: false }
    val addToReceiptIsLoading = MutableLiveData<Boolean>()
    val latestPurchase = communicationHandler.getLatestPurchase(true)
    /**
     * With no purchase, or a null or empty exitCode, this is false; only a non-empty exitCode
     * gives true.
     */
    val hasValidReceipt = latestPurchase.map { it?.exitCode.isNullOrEmpty().not() }
    val latestPurchaseUnmannedQr = latestPurchase.map { it?.checkinProcess == CheckinProcess.UNMANNED_QR }
    val showNewsPopup = MutableLiveData<Boolean?>(null)
    /**
     * A missing receipt counts as zero items.
     */
    private val numberOfProducts = cart.map { it?.numberOfItems ?: 0 }
    /**
     * True only with a selected store and an empty cart; a store with 3 items, or no store at all,
     * gives false.
     */
    val showScanBarcode = CombinedLiveData(store, numberOfProducts) { store, numberOfProducts ->
        store != null && numberOfProducts != null && numberOfProducts == 0
    }
    val recoveryDismissSelectStoreDialog = MutableLiveData<Store?>(null)
    val recoveryHasStartedCheckout = MutableLiveData(false)
    val recoveryShowPaymentCompleteView = MutableLiveData(false)
    val recoveryIsActive = communicationHandler.recoveryIsActive
    val failedToCancelRecoveryTransaction = communicationHandler.failedToCancelRecoveryTransaction

    /**
     * A snapshot taken only by saveLatestStore; later changes to store are not reflected until it
     * is called again.
     */
    val latestStore = MutableLiveData<@JvmSuppressWildcards Store?>(null)
    val latestStoreUnmannedQr = latestStore.map { it?.activeCheckinProcess == CheckinProcess.UNMANNED_QR }

    /**
     * Set to false when a barcode is scanned; handleQrCode reads it to decide whether an
     * unsupported QR code raises an error.
     */
    val qrCheckoutState = MutableLiveData(false)
    /**
     * Posted true by handleCheckoutUrl once a checkout code is accepted with a non-empty cart.
     */
    val qrCheckoutVerified = MutableLiveData(false)
    val qrCodeUnlockActive = MutableLiveData(false)
    /**
     * Shows the QR checkout only in checkout mode while no unlock is active; a null in either
     * input gives false, and checkout true with unlock true also gives false.
     */
    val showQrCheckout = CombinedLiveData(qrCheckoutState, qrCodeUnlockActive) { checkoutState, unlockActive ->
        safeLet(checkoutState, unlockActive) { qrCheckoutMode, qrUnlockMode ->
            qrCheckoutMode && !qrUnlockMode
        } ?: false
    }
    var latestScannedBarCode: String? = null
    /**
     * Reset to null before each cart request and set only on success, so it stays null while a
     * request is pending and after a failure.
     */
    var latestScannedProduct: Row? = null
    /**
     * Both set by showQrCodeUnlock and cleared by dismissQrCodeUnlock.
     */
    var unlockAgain = false
    var unlockingStoreId: String? = null

    var latestSustainabilityDeclarationImageUrl: String? = null
    /**
     * Holds the preference-filtered labels from the last successful article fetch; null after a
     * failed fetch.
     */
    var latestContentLabels: List<AllergenContentLabel>? = null
    val productHasSustainabilityDeclaration = MutableLiveData(false)
    val fetchingSustainabilityDeclaration = MutableLiveData(false)
    val productContentLabelsError = MutableLiveData(false)

    var wifiDialogVisible = false

    /**
     * UI state
     */
    val fragmentInForeground = MutableLiveData<Boolean?>()
    /**
     * Inputs to cameraActive and displayWifiDialog; changing any of them recomputes those combined
     * values.
     */
    val dialogShown = MutableLiveData(false)
    val hasCameraPermission = MutableLiveData(CameraPermissionResult.PENDING)
    val chooseStoreShown = MutableLiveData(false)
    val shouldPromptWifi = MutableLiveData(false)

    var welcomeMessageStoreName: String? = null

    /**
     * Live datas that combine multiple other live datas
     */
    val displayWifiDialog = MediatorLiveData<Boolean>().apply {
        // Unset (null) sources count as false, so the dialog needs both flags explicitly true.
        fun combine(): Boolean =
            fragmentInForeground.value == true &&
                shouldPromptWifi.value == true

        // The combined value stays unset until one of the sources emits.
        addSource(fragmentInForeground) {
            value = combine()
        }
        addSource(shouldPromptWifi) {
            value = combine()
        }
    }

    /**
     * Runs during construction, before the properties declared below it are initialised, so a
     * store refresh starts as soon as the view model exists.
     */
    init {
        communicationHandler.refreshStores()
    }

    val isTorchEnabled: LiveData<Boolean> = torchState.toImmutableLiveData()
    /**
     * The camera runs only when the fragment is in the foreground, permission is GRANTED, and no
     * dialog, store chooser or recovery is active. The == false checks mean an unset value also
     * keeps the camera off; for example, if recoveryIsActive has no value yet, cameraActive is
     * false.
     */
    val cameraActive = MediatorLiveData<Boolean>().apply {
        fun combine(): Boolean =
            fragmentInForeground.value == true &&
                hasCameraPermission.value == CameraPermissionResult.GRANTED &&
                dialogShown.value == false &&
                chooseStoreShown.value == false &&
                recoveryIsActive.value == false

        addSource(fragmentInForeground) {
            value = combine()
        }
        addSource(dialogShown) {
            value = combine()
        }
        addSource(hasCameraPermission) {
            value = combine()
        }
        addSource(chooseStoreShown) {
            value = combine()
        }
        addSource(recoveryIsActive) {
            value = combine()
        }
    }

    /**
     * Checked in registration order; the first listener returning true consumes the scan and later
     * listeners are skipped.
     */
    private val scannerListeners = arrayListOf<ScannerListener>()

    /**
     * Emits once, from the IO dispatcher. With no selected store it emits false. Otherwise it is
     * true if the store always shows the popup, if the popup version is newer than the one seen (a
     * missing seen version counts as 0), or if the dialog was never seen; for example, version 3
     * against seen version 2 gives true.
     */
    fun shouldShowWelcomeMessage(): LiveData<Boolean> {
        return liveData(Dispatchers.IO) {
            emit(
                preferenceUtil.hasSeenWelcomeDialog()
                    .let { alreadySeenDialog ->
                        communicationHandler.synGetSelectedStore()
                            ?.let { store ->
                                val seenVersion =
                                    storeInformationRepository.getWelcomeDialogVersion(store.documentId) ?: 0
                                val eligible = store.welcomePopup?.version?.let { it > seenVersion } ?: false
                                store.alwaysShowWelcomePopup || eligible || !alreadySeenDialog
                            } ?: false
                    }
            )
        }
    }

    /**
     * Each new store value switches to a fresh isInsideStore() source from the repository.
     */
    val insideStore: LiveData<Boolean> = store.switchMap {
        qrLockRepository.isInsideStore()
    }

    /**
     * With an unlock active, being inside gives STORE_NAME and being explicitly outside (false,
     * not null) gives NONE. Without an unlock, being inside gives CANCEL_PURCHASE. Every other
     * combination, including unlock active with an unknown inside state, gives STORE_NAME.
     */
    val storeButtonStyle = CombinedLiveData(insideStore, qrCodeUnlockActive) { insideStore, qrUnlockMode ->
        val inStoreBySavedState = qrUnlockMode == true && insideStore == true
        val notInStoreBySavedState = qrUnlockMode == true && insideStore == false

        if (inStoreBySavedState) {
            StoreButtonStyle.STORE_NAME
        } else if (notInStoreBySavedState) {
            StoreButtonStyle.NONE
        } else if (insideStore == true) {
            StoreButtonStyle.CANCEL_PURCHASE
        } else {
            StoreButtonStyle.STORE_NAME
        }
    }

    fun getStoreByDocumentId(documentId: String) =
        communicationHandler.getStoreByDocumentId(documentId)

    /**
     * Runs on the IO dispatcher, so callers return before the selection and receipt refresh
     * finish.
     */
    fun selectStore(storeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            communicationHandler.selectStoreAndRefreshReceipt(storeId)
        }
    }

    /**
     * The placement is passed to the repository only when non-null. Setting qrCodeUnlockActive
     * also turns showQrCheckout off and changes storeButtonStyle.
     */
    fun showQrCodeUnlock(
        unlockingStoreId: String?,
        placement: VourityLockPlacement? = null,
        unlockAgain: Boolean = false
    ) {
        if (placement != null) {
            qrLockRepository.setLastPlacement(placement)
        }

        qrCodeUnlockActive.value = true
        this.unlockingStoreId = unlockingStoreId
        this.unlockAgain = unlockAgain
    }

    fun refreshWifiConfig() {
        // Passes the current store value, which may be null.
        wifiHelper.refreshWifiConfiguration(store.value)
    }

    fun addScannerListener(listener: ScannerListener) {
        // An ArrayList allows duplicates, so adding the same listener twice makes it see each scan
        // twice; remove drops only one occurrence.
        scannerListeners.add(listener)
    }

    fun removeScannerListener(listener: ScannerListener) {
        scannerListeners.remove(listener)
    }

    /**
     * Each call builds a new LiveData that emits the selected store once.
     */
    fun getStoreLd(): LiveData<Store?> {
        return liveData {
            emit(communicationHandler.synGetSelectedStore())
        }
    }

    /**
     * Both branches clear the unlock state; the store selection can be removed only when this was
     * not an unlock-again session.
     */
    fun dismissQrCodeUnlock(shouldRemoveSelectedStore: Boolean) {
        if (unlockAgain) {
            qrCodeUnlockActive.value = false
            unlockingStoreId = null
            unlockAgain = false
        } else {
            if (shouldRemoveSelectedStore) removeSelection()
            qrCodeUnlockActive.value = false
            unlockingStoreId = null
            unlockAgain = false
        }
    }

    fun storeHasWifi(): Boolean {
        return wifiHelper.storeHasWifi()
    }

    fun setWifiDialogShown() {
        wifiHelper.setDialogShown()
    }

    /**
     * The Wi-Fi configuration is refreshed from the current store before storeHasWifi is checked.
     */
    fun setupWifi(context: Context) {
        refreshWifiConfig()
        if (wifiHelper.storeHasWifi()) {
            wifiHelper.setupWifiConnection(context)
        }
    }

    /**
     * The loading flag is posted true before the request and cleared in doFinally, so it resets on
     * success, on error and on disposal. Only ScanAndPayException errors reach errorObservable;
     * other errors are only logged. A successful row is both stored in latestScannedProduct and
     * offered to addedProductObservable.
     */
    private fun addToReceipt(barCode: String) {
        latestScannedBarCode = barCode
        latestScannedProduct = null
        addToReceiptIsLoading.postValue(true)
        communicationHandler.addToReceipt(barCode)
            .doFinally { addToReceiptIsLoading.postValue(false) }
            .subscribeBy(
                onError = { error ->
                    if (error is ScanAndPayException) {
                        latestError.offer(error)
                    }
                    ScanAndPayLog.warningLog(TAG, "Could not add product to cart", error)
                },
                onSuccess = {
                    latestScannedProduct = it
                    latestAddedProduct.offer(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Forgets the last scanned product's declaration, so the next product starts without one.
     */
    fun clearLatestSustainabilityDeclarationData() {
        latestSustainabilityDeclarationImageUrl = null
        productHasSustainabilityDeclaration.postValue(false)
    }

    fun resetSustainabilityLoadingState() {
        fetchingSustainabilityDeclaration.postValue(false)
    }

    /**
     * Clears the image URL and the error flag and sets the loading flag before the request.
     * productHasSustainabilityDeclaration is not reset here, so it keeps the previous product's
     * value until this fetch succeeds or fails with 404, unless
     * clearLatestSustainabilityDeclarationData is called.
     */
    private fun fetchSustainabilityDeclaration(ean: String) {
        latestSustainabilityDeclarationImageUrl = null
        fetchingSustainabilityDeclaration.postValue(true)
        productContentLabelsError.postValue(false)
        // On success two label lists are built. The labels for every allergen code that
        // ContentLabel recognises are saved to the product repository. The preference-filtered
        // list is kept in latestContentLabels. Both paths finish by posting the loading flag
        // false.
        articleConnection.getArticle(ean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    latestSustainabilityDeclarationImageUrl = it.imageUrl

                    productHasSustainabilityDeclaration.postValue(true)

                    val contentLabels: List<AllergenContentLabel> =
                        it.allergens?.mapNotNull { allergen ->
                            ContentLabel.fromCode(allergen.code)?.let { contentLabel ->
                                AllergenContentLabel(contentLabel, allergen.containCode)
                            }
                        }?.toMutableList() ?: mutableListOf()

                    val filteredContentLabels =
                        it.allergens?.mapNotNull { allergen ->
                            ContentLabel.filterContentLabels(preferenceUtil, allergen.code, allergen.containCode)
                        }?.toMutableList() ?: mutableListOf()

                    latestContentLabels = filteredContentLabels

                    productInformationRepository.updateProductInfo(ean, contentLabels)

                    fetchingSustainabilityDeclaration.postValue(false)
                },
                onError = {
                    // Only a 404 marks the product as having no declaration
                    if (it is HttpException && it.code() == 404) {
                        productHasSustainabilityDeclaration.postValue(false)
                    }

                    productContentLabelsError.postValue(true)
                    fetchingSustainabilityDeclaration.postValue(false)
                    latestContentLabels = null
                }
            )
            .addTo(disposables)
    }

    /**
     * Vibrates before anything else, even for null or consumed scans. Listeners see only non-null
     * codes. With no store selected, any unconsumed scan, including null, raises
     * NoStoreSelectedException.
     */
    fun onBarcodeScanned(barCode: String?) {
        doFeedback()
        if (barCode != null) {
            for (listener in scannerListeners) {
                if (listener.onBarcodeScanned(barCode)) return
            }
        }

        if (store.value == null) {
            latestError.offer(ScanAndPayException.NoStoreSelectedException)
        } else {
            handleBarcode(barCode)
        }
    }

    /**
     * Unlike barcodes, QR scans give no vibration and need no selected store at this stage.
     */
    fun onQrCodeScanned(qrCode: String?) {
        qrCode?.let {
            for (listener in scannerListeners) {
                if (listener.onQrCodeScanned(it)) return
            }
        }
        handleQrCode(qrCode)
    }

    /**
     * Scanning a barcode leaves QR checkout mode; the change is posted, so the value can still
     * read true briefly. A null barcode is never blocked and then does nothing. A valid one starts
     * the cart request and the declaration fetch side by side.
     */
    fun handleBarcode(barCode: String?) {
        if (qrCheckoutState.value == true) {
            qrCheckoutState.postValue(false)
        }
        when {
            isItemBlocked(barCode) -> {
                latestError.offer(ScanAndPayException.ItemBlockedException)
            }
            else -> barCode?.let {
                addToReceipt(it)
                fetchSustainabilityDeclaration(it)
            }
        }
    }

    private fun handleQrCode(qrCode: String?) {
        when (qrCode) {
            null -> handleUnrecognizedCode()
            else -> {
                // The code is classified with the help of remote configuration before dispatch.
                val qrCodeRes = QrCode.from(qrCode, remoteConfigRepository)
                when (qrCodeRes) {
                    is QrCode.CheckoutUrl -> {
                        handleCheckoutUrl()
                    }

                    is QrCode.DynamicLink -> {
                        // this was a dynamic link. fetch the link behind it.
                        viewModelScope.launch {
                            // resolveLink suspends inside viewModelScope. A null result has no
                            // path segment and falls to the store-checkout branch with a null
                            // storeId, which gives EmptyCartOnCheckoutException for an empty cart
                            // and QrCodeCheckoutNoResponse otherwise.
                            val url = qrCodeRes.resolveLink()
                            // A path ending in "unmanned-lock" carries a lock id in its "id"
                            // parameter; any other path is treated as a store checkout link with a
                            // "storeId" parameter.
                            when (url?.lastPathSegment) {
                                "unmanned-lock" -> {
                                    handleQrLock(url?.getQueryParameter("id"))
                                }
                                else -> {
                                    handleStoreCheckoutLink(url?.getQueryParameter("storeId"))
                                }
                            }
                        }
                    }

                    is QrCode.SupportedUrl -> {
                        // Supported URLs are forwarded unchanged to scannedQRCodeObservable.
                        handleQRCode(qrCodeRes.url)
                    }

                    is QrCode.UnsupportedCode -> {
                        // Unsupported codes raise an error only in QR checkout mode.
                        if (qrCheckoutState.value == true) {
                            handleUnrecognizedCodeInQrCheckoutMode()
                        } else {
                            handleUnrecognizedCode()
                        }
                    }
                }
            }
        }
    }

    private fun handleUnrecognizedCode() {
    }

    private fun handleUnrecognizedCodeInQrCheckoutMode() {
        latestError.offer(ScanAndPayException.UnrecognizedQrCodeInCheckoutMode)
    }

    private fun handleQRCode(url: String) {
        latestScannedQRCode.offer(url)
    }

    /**
     * Reads the selected store on IO and stops without any event if either the lock id or the
     * store id is missing. The id is offered on Main before createKeyFromId is called.
     */
    private fun handleQrLock(id: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val storeId = communicationHandler.synGetSelectedStore()?.id
            if (id == null || storeId == null) return@launch
            withContext(Dispatchers.Main) {
                checkoutLockId.offer(id)
            }
            qrLockRepository.createKeyFromId(id, storeId)
        }
    }

    /**
     * Checks run in order, so an empty cart wins over every other problem. For example, with items
     * in the cart, storeId "A" and selected store "B", the result is
     * QrCodeCheckoutWrongStore("A").
     */
    private fun handleStoreCheckoutLink(storeId: String?) {
        when {
            cart.value?.rows.isNullOrEmpty() -> latestError.offer(ScanAndPayException.EmptyCartOnCheckoutException)
            storeId == null -> latestError.offer(ScanAndPayException.QrCodeCheckoutNoResponse)
            store.value?.id == null -> latestError.offer(ScanAndPayException.NoStoreSelectedException)
            store.value?.id != storeId -> latestError.offer(ScanAndPayException.QrCodeCheckoutWrongStore(storeId))
            else -> handleCheckoutUrl()
        }
    }

    /**
     * A null cart counts as empty; verification is posted only when rows exist.
     */
    private fun handleCheckoutUrl() {
        when {
            cart.value?.rows.isNullOrEmpty() -> latestError.offer(ScanAndPayException.EmptyCartOnCheckoutException)
            else -> qrCheckoutVerified.postValue(true)
        }
    }

    private fun isItemBlocked(barCode: String?): Boolean {
        // A null barcode is never blocked.
        return barCode?.let { remoteConfigRepository.eanInBlockList(it) } ?: false
    }

    fun toggleTorchState() {
        // An unset torch value turns into false.
        torchState.postValue(torchState.value?.let { !it } ?: false)
    }

    fun removeSelection() {
        communicationHandler.removeSelection()
    }

    /**
     * Clears the dismissed-store value first. On success, the three recovery LiveData are filled
     * from the recovery state, a pending transaction is cancelled when an id is present, and the
     * news popup shows only when there is neither a completed nor an active payment. On error the
     * popup is shown directly. Values are set with .value because results are observed on the main
     * thread.
     */
    fun recoveryReceipt() {
        recoveryDismissSelectStoreDialog.value = null
        communicationHandler.setRecoveryReceipt()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    ScanAndPayLog.errorLog(TAG, "Recovery receipt failed", error)
                    showNewsPopup.value = true
                },
                onSuccess = { recoveryState ->
                    ScanAndPayLog.infoLog(TAG, "Recovery completed $recoveryState")
                    recoveryDismissSelectStoreDialog.value = recoveryState.latestStore
                    recoveryHasStartedCheckout.value = recoveryState.validActivePayment
                    recoveryShowPaymentCompleteView.value = recoveryState.gotCompletedPayment
                    recoveryState.cancelTransactionId?.let { transactionId ->
                        communicationHandler.recoveryCancelTransaction(transactionId)
                    }
                    // If we not got completed payment or an active payment, show news popup
                    showNewsPopup.value =
                        !recoveryState.gotCompletedPayment && !recoveryState.validActivePayment
                }
            )
            .addTo(disposables)
    }

    fun doFeedback() {
        manuallyVibrate()
    }

    /**
     * A 100 ms pulse; on versions before API 26 no amplitude can be given.
     */
    fun tapFeedback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, 75))
        } else {
            vibrator.vibrate(100)
        }
    }

    private fun manuallyVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    defaultFeedBackDuration,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(150)
        }
    }

    /**
     * hide() stops callers from casting back to the processor and offering events; delivery
     * happens on the main thread.
     */
    fun addedProductObservable(): Flowable<Row> = latestAddedProduct.hide().observeOn(AndroidSchedulers.mainThread())

    fun errorObservable(): Flowable<ScanAndPayException> = latestError.hide().observeOn(AndroidSchedulers.mainThread())

    fun scannedQRCodeObservable(): Flowable<String> = latestScannedQRCode.hide().observeOn(AndroidSchedulers.mainThread())

    /**
     * Items are delivered on the thread that offers them, which in handleQrLock is Main.
     */
    fun checkoutLockIdObservable(): Flowable<String> = checkoutLockId.hide().subscribeOn(AndroidSchedulers.mainThread())

    /**
     * PENDING appears only as the initial value; after any call the result is GRANTED or DENIED.
     */
    fun setCameraPermissionGranted(granted: Boolean) {
        hasCameraPermission.value = if (granted) CameraPermissionResult.GRANTED else CameraPermissionResult.DENIED
    }

    fun saveLatestStore() {
        latestStore.value = store.value
    }
}
