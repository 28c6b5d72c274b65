/*
 * Acts as a single entry point over three repositories (store information, Extenda checkout and
 * local purchases), and most methods hand calls straight through to one of them. On each change of
 * the selected store, the init block disconnects Extenda and, when a store is present, rebuilds
 * the receipt LiveData from the repository's receipt source. setRecoveryReceipt drives recovery.
 * It clears the local receipt, asks Extenda for the server-side state, and then restores an open
 * receipt, records the last completed payment as a local purchase, or yields an empty
 * RecoveryState. The UI reads the public LiveData fields, which are written from RxJava callbacks,
 * coroutines or the repository itself.
 */
package se.meldenia.scanandpay.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.data.model.domain.RecoveryState
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.LastCompletedPayment
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.components.MemoryFulMediatorLiveData
import se.meldenia.scanandpay.util.extensions.getPurchasedDate
import se.meldenia.scanandpay.util.extensions.isBefore
import se.meldenia.scanandpay.util.extensions.krToOre
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CommunicationHandler(
    private val storeInformationRepository: StoreInformationRepository,
    private val extendaRepository: ExtendaRepository,
    private val purchaseRepository: PurchaseRepository,
) {

    /**
     * Used as the tag for every log line this class writes.
     */
    private val TAG = CommunicationHandler::class.java.simpleName

    val swedbankPayRedirectUrl = extendaRepository.swedbankPayRedirectUrl
    /**
     * Only newReceipt feeds this. It removes the remembered sources first and then adds the
     * current Extenda receipt source, so each emission from that source is reposted here.
     */
    private var receiptLiveData = MemoryFulMediatorLiveData<Receipt?>()
    /**
     * This is the repository's own MutableLiveData instance, so a value posted by either side
     * reaches observers of both.
     */
    val checkoutControlState: MutableLiveData<List<ExtendaControlStatusResponse>> =
        extendaRepository.checkoutControlState
    /**
     * setRecoveryReceipt resets this to null at its start. It gets the recovered controlStatus
     * only when a valid open receipt was restored.
     */
    val checkoutRecoveryControlState: MutableLiveData<List<ExtendaControlStatusResponse>> =
        MutableLiveData()
    /**
     * Goes true at the start of setRecoveryReceipt and recoveryCancelTransaction, and back to
     * false when they finish. It starts as false.
     */
    val recoveryIsActive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as null, meaning no outcome yet. Only an error in recoveryCancelTransaction sets it
     * to true, and nothing in this class sets it back.
     */
    val failedToCancelRecoveryTransaction: MutableLiveData<Boolean> = MutableLiveData(null)

    val receipt: LiveData<Receipt?>
        get() = receiptLiveData

    val selectedStore: LiveData<Store?>
        get() = storeInformationRepository.getSelectedStore()

    init {
        // observeForever is never removed, so this runs for every emission for as long as the
        // handler lives. A null store, meaning no store is selected, still disconnects but skips
        // newReceipt. The success log says "Connected" in both cases.
        storeInformationRepository.getSelectedStore().observeForever { store ->
            extendaRepository.disconnectFromStore()
                .subscribeOn(Schedulers.io())
                .andThen(if (store != null) Completable.fromAction { newReceipt() } else Completable.complete())
                .subscribeBy(
                    onError = {
                        ScanAndPayLog.errorLog(
                            TAG,
                            "Could not connect to store ${store?.documentId}",
                            throwable = it
                        )
                    },
                    onComplete = {
                        ScanAndPayLog.infoLog(
                            TAG,
                            "Connected to store ${store?.documentId}"
                        )
                    }
                )
        }
    }

    fun addToReceipt(ean: String, quantity: Int = 1): Single<Row> =
        extendaRepository.addToReceipt(ean, quantity)

    /**
     * Turns a server-reported last completed payment into a local Purchase unless one with the
     * same order reference is already stored. The Single never fails: save or delete errors still
     * succeed with an empty RecoveryState.
     */
    private fun checkLocalReceiptForRecovery(lastCompletedPayment: LastCompletedPayment): Single<RecoveryState> {
        return Single.create { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                // When no local purchase exists, the left side is null, so the payment is treated
                // as new and gets stored.
                if (synGetLatestPurchase()?.currentOrderReference == lastCompletedPayment.externalPaymentId) {
                    emitter.onSuccess(RecoveryState())
                } else {
                    // The store is looked up only for its checkoutProcess. A null storeId or an
                    // unknown store falls back to VISUAL_VERIFICATION.
                    val store = getStoreById(lastCompletedPayment.storeId)

                    // The same purchaseDate is used for the Purchase's created field and for the
                    // 31-minute check after saving.
                    val purchaseDate = lastCompletedPayment.paidTimeStamp.getPurchasedDate()
                    // A missing exitCode becomes an empty string. sumIncVat is passed through
                    // krToOre to get totalCost.
                    val purchase = Purchase(
                        paymentId = lastCompletedPayment.transactionId.toString(),
                        exitCode = lastCompletedPayment.exitCode ?: "",
                        totalCost = krToOre(lastCompletedPayment.sumIncVat),
                        storeId = lastCompletedPayment.storeId,
                        receipt = lastCompletedPayment.receiptText,
                        currentOrderReference = lastCompletedPayment.externalPaymentId,
                        created = purchaseDate,
                        checkoutProcess = store?.checkoutProcess
                            ?: CheckoutProcess.VISUAL_VERIFICATION
                    )

                    // The local receipt is deleted only after the purchase has been saved. A
                    // failed save skips the deletion and goes to onError.
                    savePurchase(purchase)
                        .andThen(deleteLocalReceipt())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                ScanAndPayLog.errorLog(
                                    TAG,
                                    "Could not store recovery last completed purchase",
                                    throwable = it
                                )
                                emitter.onSuccess(RecoveryState())
                            },
                            onComplete = {
                                ScanAndPayLog.infoLog(
                                    TAG,
                                    "Recovery stored last completed purchase"
                                )
                                when {
                                    // gotCompletedPayment is true only when isBefore holds for
                                    // purchaseDate with 31 minutes. Otherwise the stored purchase
                                    // still yields a plain RecoveryState.
                                    isBefore(
                                        purchaseDate,
                                        31,
                                        TimeUnit.MINUTES
                                    ) -> emitter.onSuccess(
                                        RecoveryState(
                                            gotCompletedPayment = true
                                        )
                                    )
                                    else -> emitter.onSuccess(RecoveryState())
                                }
                            }
                        )
                }

            }
        }
    }

    fun getLatestPurchase(mustHaveValidExitCode: Boolean = false): LiveData<Purchase?> {
        return purchaseRepository.getLatestPurchase(mustHaveValidExitCode)
    }

    /**
     * MediatorLiveData.addSource must run on the main thread. This method is reached from an
     * io-scheduler Completable in init, so the work is launched on Dispatchers.Main.
     */
    private fun newReceipt() {
        GlobalScope.launch(Dispatchers.Main) {
            // Dropping the earlier sources stops a previous store's receipt stream from still
            // writing into receiptLiveData.
            receiptLiveData.removeRememberedSources()
            val receiptSource = extendaRepository.getReceipt()
            receiptLiveData.addSource2(receiptSource, { receipt ->
                receiptLiveData.postValue(receipt)
            }, true)
        }
    }

    /**
     * The repository's result is not returned. Callers observe receipt for the refreshed value.
     */
    suspend fun refreshReceipt(updatedCart: Boolean = false) {
        extendaRepository.getLatestReceipt(updatedCart)
    }

    fun refreshStores(updateAdjacentStores: Boolean = false) {
        storeInformationRepository.refresh(updateAdjacentStores)
    }

    /**
     * Fire-and-forget: no result or error reaches the caller.
     */
    fun removeFromReceipt(ean: String, quantity: Int = 1) {
        extendaRepository.removeFromReceipt(ean, quantity)
    }

    private fun selectStoreAndRefreshReceiptRecovery(recoveryReceipt: RecoveryReceiptResponse): Single<RecoveryState> {
        return extendaRepository.setLatestRecoveryReceipt(recoveryReceipt)
    }

    suspend fun synGetReceipt(): Receipt? {
        return extendaRepository.synGetReceipt()
    }

    suspend fun synGetLatestPurchase(): Purchase? {
        return purchaseRepository.synGetLatestPurchase()
    }

    suspend fun synGetSelectedStore(): Store? {
        return storeInformationRepository.synGetSelectedStore()
    }

    fun abortPayment() {
        extendaRepository.abortPayment()
    }

    suspend fun acceptUpdatedReceipt() {
        extendaRepository.acceptUpdatedReceipt()
    }

    /**
     * Switches to the IO dispatcher, so callers may suspend from the main thread.
     */
    suspend fun cancelTransaction(transactionId: String?): Boolean {
        return withContext(Dispatchers.IO) {
            extendaRepository.cancelTransaction(transactionId)
        }
    }

    suspend fun changeStore(id: String?): Boolean {
        return extendaRepository.changeStore(id)
    }

    /**
     * Control status polling is unpaused before the status is fetched. pauseControlStatus sets the
     * same flag back to true.
     */
    fun checkControlStatus(): Single<ExtendaControlStatus> {
        extendaRepository.setPauseControlStatus(false)
        return extendaRepository.getControlStatus()
    }

    fun checkout(): Single<CheckoutReceiptResponse> {
        return extendaRepository.checkout()
    }

    /**
     * Selection removal runs first and receipt deletion only after it completes. Without
     * subscribeOn, the work starts on the caller's thread. Errors are only logged.
     */
    fun clearStoreAndReceipt() {
        ScanAndPayLog.infoLog(
            TAG,
            "Stored buildFlavor does not match with current buildFlavor, clear local data."
        )
        removeSelectionRx()
            .andThen(extendaRepository.deleteLocalReceipt())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ScanAndPayLog.errorLog(
                        TAG,
                        "Could not clear local data",
                        throwable = it
                    )
                },
                onComplete = {
                    ScanAndPayLog.infoLog(
                        TAG,
                        "Cleared local data"
                    )
                }
            )
    }

    fun deleteLocalReceipt(): Completable {
        return extendaRepository.deleteLocalReceipt()
    }

    fun emptyReceipt() {
        extendaRepository.emptyReceipt()
    }

    fun getStoreByDocumentId(documentId: String): LiveData<Store?> {
        return storeInformationRepository.getStoreByDocumentId(documentId)
    }

    /**
     * A null storeId returns null without querying the repository.
     */
    suspend fun getStoreById(storeId: String?): Store? {
        return storeId?.let { storeInformationRepository.synGetStoreById(it) }
    }

    fun initPayment(): Completable {
        return extendaRepository.initPayment()
    }

    fun pauseControlStatus() {
        extendaRepository.setPauseControlStatus(true)
    }

    fun pausePollPaymentStatus() {
        extendaRepository.pausePollPaymentStatus()
    }

    fun performGiftCardPayment(amountToPay: BigDecimal, giftCardNumber: String): Completable {
        return extendaRepository.redeemGiftCard(amountToPay, giftCardNumber)
    }

    fun performPayment(
        remainingCost: BigDecimal?,
        paymentType: PaymentMethod.PaymentType
    ): Flowable<PaymentState> {
        return extendaRepository.pay(remainingCost, paymentType)
    }

    fun pollPaymentStatus(): Single<Purchase> {
        return extendaRepository.pollPaymentStatus()
    }

    /**
     * Runs in GlobalScope, so results go out through postValue rather than to the caller. On error
     * the payment is aborted, failedToCancelRecoveryTransaction is raised and recoveryIsActive is
     * cleared. On success only recoveryIsActive is cleared.
     */
    fun recoveryCancelTransaction(transactionId: String) {
        GlobalScope.launch {
            recoveryIsActive.postValue(true)
            extendaRepository.recoveryCancelTransaction(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        abortPayment()
                        failedToCancelRecoveryTransaction.postValue(true)
                        recoveryIsActive.postValue(false)
                    },
                    onComplete = {
                        recoveryIsActive.postValue(false)
                    }
                )
        }
    }

    fun removeSelection() {
        storeInformationRepository.removeSelection()
    }

    fun removeSelectionRx(): Completable {
        return storeInformationRepository.removeSelectionRx()
    }

    /**
     * Any error from recoverReceipt is replaced by RecoveryException, so callers see one error
     * type. The RecoveryState from the store selection is awaited but not passed on.
     */
    fun retryRecovery(): Completable {
        return extendaRepository.recoverReceipt()
            .onErrorResumeNext {
                Single.error<RecoveryReceiptResponse>(ScanAndPayException.RecoveryException)
            }
            .flatMapCompletable { receiptRecovery ->
                val receiptStoreId = receiptRecovery.storeId
                // This check requires a non-empty transactionId, a non-zero receiptId and a
                // non-empty storeId, but not numberOfArticles. setRecoveryReceipt's check is the
                // opposite on the last two of those. A throw here becomes the Completable's
                // onError.
                if (receiptRecovery.transactionId.isNotEmpty() && receiptRecovery.receiptId != 0 && !receiptStoreId.isNullOrEmpty()) {
                    // rxCompletable completes once the block returns; the returned Single is
                    // awaited inside this block.
                    rxCompletable {
                        selectStoreAndRefreshReceiptRecovery(receiptRecovery).await()
                    }
                } else {
                    throw ScanAndPayException.InitCheckoutRecoveryException
                }
            }
    }

    fun savePurchase(purchase: Purchase): Completable {
        return purchaseRepository.savePurchase(purchase)
    }

    /**
     * A null id skips store selection but still refreshes the receipt. Awaiting the selection
     * first means the refresh runs after the new store is set.
     */
    suspend fun selectStoreAndRefreshReceipt(id: String?) {
        id?.let { storeInformationRepository.selectStoreRx(it).await() }
        extendaRepository.refreshReceipt()
    }

    /**
     * The direct assignment to checkoutRecoveryControlState.value uses setValue, so this must be
     * called on the main thread. postValue just above it has no such requirement.
     */
    fun setRecoveryReceipt(): Single<RecoveryState> {
        recoveryIsActive.postValue(true)
        checkoutRecoveryControlState.value = null
        // The local receipt is cleared before recoverReceipt is subscribed, so a restored receipt
        // starts from empty local state. If the deletion fails, recoverReceipt never runs.
        return extendaRepository.deleteLocalReceipt()
            .andThen(
                extendaRepository.recoverReceipt()
                    .onErrorResumeNext {
                        Single.error<RecoveryReceiptResponse>(ScanAndPayException.RecoveryException)
                    }.flatMap { receiptRecovery ->
                        val hasValidReceipt =
                            (receiptRecovery.receiptId != 0 && !receiptRecovery.storeId.isNullOrEmpty() && receiptRecovery.numberOfArticles != 0)
                        // Branch order matters: an open receipt with articles wins over a last
                        // completed payment. With neither, the result is an empty RecoveryState.
                        when {
                            hasValidReceipt -> {
                                selectStoreAndRefreshReceiptRecovery(receiptRecovery).doOnSuccess {
                                    checkoutRecoveryControlState.postValue(
                                        receiptRecovery.controlStatus
                                    )
                                }
                            }
                            receiptRecovery.lastCompletedPayment != null -> {
                                checkLocalReceiptForRecovery(receiptRecovery.lastCompletedPayment!!)
                            }
                            else -> {
                                return@flatMap rxSingle { RecoveryState() }
                            }
                        }
                    }.doFinally {
                        // doFinally runs on success, error and disposal of the inner Single, so
                        // recoveryIsActive is reset in each of those cases.
                        recoveryIsActive.postValue(false)
                    }
            )
    }

    /**
     * Read-and-clear: the rows are returned and the repository list is reset to empty, so a second
     * call returns nothing until new deletions are recorded.
     */
    fun takeDeletedRows(): List<Row> =
        extendaRepository.getDeletedRows().also {
            extendaRepository.setDeletedRows(listOf())
        }

    /**
     * Read-and-clear like takeDeletedRows, for the EANs whose prices changed.
     */
    fun takeUpdatedProducts(): List<String> =
        extendaRepository.getEanWithUpdatedPrices().also {
            extendaRepository.setEanWithUpdatedPrices(listOf())
        }
}
