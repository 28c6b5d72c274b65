/*
 * Keeps the shopper's cart on the Extenda receipt service and mirrors each receipt the service
 * returns into the local receipt, product and discount tables through persistReceipt; the LiveData
 * from getReceipt observes those tables. Removals, emptying, store changes and refreshes look up
 * the locally stored receipt id, call the service and then save or clear the local copy. Most
 * public entry points launch on GlobalScope with Dispatchers.IO and bridge to Rx through
 * Single.create, Completable.create or a PublishProcessor. Checkout state is stored on the receipt
 * row, payment runs through Kobe, and the pause and abort flags are shared with the polling
 * helpers of the package.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.data.model.domain.RecoveryState
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.remote.extenda.connection.ExtendaConnection
import se.meldenia.scanandpay.remote.extenda.model.ExtendaOptionalDiscount
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.InitPaymentResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse
import se.meldenia.scanandpay.remote.kobe.KobeConnection
import se.meldenia.scanandpay.remote.kobe.KobePaymentResponse
import se.meldenia.scanandpay.remote.kobe.KobeTopLevelPaymentResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.store.mcp.data.mapper.CheckoutReceiptResponseToMCPDBCheckoutReceiptMapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDBFullReceiptToReceipt2Mapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDiscountToMCPDBDiscountMapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPProductToMCPDBProductMapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPReceiptToMCPDBReceiptMapper
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper

/**
 * The cart of the selected store, kept by the Extenda receipt service and mirrored in the local
 * MCP database, and its checkout and payment. The steps of its Rx chains live in the classes and
 * extension functions of this package.
 */
class ExtendaRepository(
    internal val extendaConnection: ExtendaConnection,
    internal val MCPDiscountDao: MCPDiscountDao,
    internal val MCPProductDao: MCPProductDao,
    internal val MCPReceiptDao: MCPReceiptDao,
    internal val storeRepository: StoreInformationRepository,
    internal val kobeConnection: KobeConnection,
    internal val securityHelper: SecurityHelper,
    internal val remoteConfigRepository: RemoteConfigRepository,
    internal val analytics: Analytics,
    private val db: FirebaseFirestore
) {

    companion object {
        /** Status codes that mean "not paid yet" while polling the payment status. */
        val paymentStatusAcceptedErrorCodes = listOf(404, 408, 425, 429)
    }

    internal val TAG: String = ExtendaRepository::class.java.simpleName

    val swedbankPayRedirectUrl = MutableLiveData<String>()
    val checkoutControlState = MutableLiveData<List<ExtendaControlStatusResponse>>()
    internal val kobePaymentState = MutableLiveData<KobeTopLevelPaymentResponse>()

    /**
     * These flags are set by disconnectFromStore, pausePollPaymentStatus, pauseSeamlessPayment,
     * abortSeamlessPayment and abortPayment. getPaymentStatus clears pausePaymentStatus and reads
     * getStatusPaymentRequestInProgress, and shouldRetryPoll reads the pause and abort flags.
     */
    internal var pauseControlStatus = false
    internal var pausePaymentStatus = false
    internal var getStatusPaymentRequestInProgress = false
    internal var pauseSeamlessPayment = false
    internal var abortSeamlessPayment = false

    /**
     * Kept in memory only, for screens that read them back through the getters. They are not
     * persisted.
     */
    private var deletedRows: List<Row> = listOf()
    /**
     * Filled by getLatestReceipt(updatedCart = true) with the EANs whose price differs from the
     * stored one.
     */
    private var eanWithUpdatedPrices: List<String> = listOf()
    /**
     * Serialises addToReceipt, so only one add is in flight at a time.
     */
    private val receiptAdds = Mutex()

    // Receipt

    fun getReceipt(): LiveData<Receipt> =
        MCPReceiptDao.getReceipt().map(ReceiptMapperFunction(MCPDBFullReceiptToReceipt2Mapper)) as LiveData<Receipt>

    /**
     * Reads the full receipt, with its products and discounts, once and maps it to the domain
     * Receipt.
     */
    suspend fun synGetReceipt(): Receipt? = MCPDBFullReceiptToReceipt2Mapper.map(synGetFullReceipt())

    suspend fun synGetFullReceipt(): MCPDBFullReceipt? = MCPReceiptDao.synGetReceipt()

    /**
     * The new receipt has a different id from any stored one. persistReceipt therefore deletes the
     * old receipt row and saves this one with clear set.
     */
    suspend fun createNewReceipt(storeId: String) {
        val receipt = extendaConnection.newReceipt(storeId).await()
        persistReceipt(receipt, storeId = storeId)
    }

    /**
     * Fetches the stored receipt again from the receipt service; with [updatedCart] the ids of
     * products whose price changed are kept for takeUpdatedProducts.
     */
    suspend fun getLatestReceipt(updatedCart: Boolean = false) {
        // Nothing is fetched when no receipt is stored locally.
        val local = MCPReceiptDao.synGet() ?: return
        val receipt = extendaConnection.getReceipt(local.id).await()
        if (updatedCart) {
            // Prices are compared with compareTo, so 10.0 and 10.00 count as equal. A local 12.90
            // against a service price of 11.90 lists that EAN, while an EAN absent from the local
            // products is never listed.
            val localPrices = synGetFullReceipt()?.products.orEmpty().associate { it.ean to it.currentPrice }
            eanWithUpdatedPrices = receipt.items.orEmpty()
                .filter { item -> localPrices[item.ean]?.let { it.compareTo(item.currentPrice) != 0 } == true }
                .mapNotNull { it.ean }
        }
        // No storeId is passed, so the stored store id is kept.
        persistReceipt(receipt)
    }

    internal suspend fun refresh() {
        // Failures are logged and swallowed, so the fire-and-forget launch in refreshReceipt never
        // fails on a network error.
        try {
            getLatestReceipt()
        } catch (e: Exception) {
            ScanAndPayLog.warningLog(TAG, "Could not refresh receipt", e)
        }
    }

    fun refreshReceipt() {
        GlobalScope.launch(Dispatchers.IO) { refresh() }
    }

    /** One add at a time: each receipt is saved before the next add is sent, so an older one can't overwrite it. */
    fun addToReceipt(ean: String, quantity: Int): Single<Row> = Single.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) {
            // The lock is held until addProductToReceipt signals the inner Single, so the next add
            // waits until this one's response is saved. runCatching keeps the error inside the
            // lock. tryOnError then ignores the error if the subscriber has already disposed.
            receiptAdds.withLock {
                runCatching { Single.create<Row> { launch { addProductToReceipt(ean, quantity, it) } }.await() }
            }.fold(emitter::onSuccess, { emitter.tryOnError(it) })
        }
    }

    fun removeFromReceipt(ean: String, quantity: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // Without a stored receipt the removal is dropped silently.
            val receiptId = MCPReceiptDao.synGet()?.id ?: return@launch
            // The removal consumer runs on success before the success logger. Errors reach only
            // the error logger.
            extendaConnection.removeProductFromReceipt(receiptId, ean, quantity)
                .doOnSuccess(ReceiptRemovalConsumer(this@ExtendaRepository))
                .subscribeBy(
                    onError = ReceiptRemovalErrorLogger(this@ExtendaRepository, ean),
                    onSuccess = ReceiptRemovalSuccessLogger(this@ExtendaRepository, ean)
                )
        }
    }

    fun emptyReceipt() {
        GlobalScope.launch(Dispatchers.IO) {
            val receiptId = MCPReceiptDao.synGet()?.id
            // With no receipt id there is nothing to empty remotely, so only the local tables are
            // cleared.
            if (receiptId == null) {
                deleteLocalMCP()
                return@launch
            }
            // Local data is deleted only after the service confirms the empty cart. On error the
            // local cart stays as it was.
            extendaConnection.emptyCart(receiptId)
                .andThen(Completable.fromAction { deleteLocalMCP() })
                .subscribeBy(
                    onError = EmptyReceiptErrorHandler(this@ExtendaRepository),
                    onComplete = EmptyReceiptSuccessHandler(this@ExtendaRepository)
                )
        }
    }

    /**
     * Saves the receipt, its products and discounts locally; the products and discounts that the
     * receipt no longer holds are removed.
     */
    internal suspend fun persistReceipt(
        extendaReceipt: ExtendaReceipt,
        recovered: Boolean = false,
        amount: BigDecimal? = null,
        storeId: String? = null
    ) {
        // Read before saving, so the old store id and checkout state can be carried over.
        val local = MCPReceiptDao.synGet()
        // The store id comes from the argument, then the stored receipt, then the selected store,
        // and is empty when none is known. The checkout state is kept only when the stored receipt
        // has the same id, so a new receipt starts without one.
        val mcpReceipt = MCPReceiptToMCPDBReceiptMapper(
            storeId ?: local?.storeId ?: storeRepository.synGetSelectedStoreId() ?: ""
        ).map(extendaReceipt).copy(checkoutReceipt = local?.takeIf { it.id == extendaReceipt.id }?.checkoutReceipt)
        // An explicit amount replaces the total the mapper took from the receipt.
        if (amount != null) mcpReceipt.totalCost = amount
        // One current receipt: a new one replaces the old row (the DAO reads the first row).
        if (local != null && local.id != extendaReceipt.id) MCPReceiptDao.synDelete()
        // clear is true for a recovered receipt, for no stored receipt, or for a different id
        // (stored 5, incoming 7). It is false only for the same id without recovery.
        MCPReceiptDao.synFullSave(
            mcpReceipt,
            extendaReceipt.items.orEmpty().map { MCPProductToMCPDBProductMapper(extendaReceipt.id).map(it) },
            extendaReceipt.discounts.orEmpty().map { MCPDiscountToMCPDBDiscountMapper(extendaReceipt.id).map(it) },
            clear = recovered || local?.id != extendaReceipt.id
        )
    }

    /**
     * runBlocking holds the calling thread until discounts, products and the receipt are all
     * deleted, in that order.
     */
    internal fun deleteLocalMCP() = runBlocking(Dispatchers.IO) {
        MCPDiscountDao.synDeleteAll()
        MCPProductDao.synDeleteAll()
        MCPReceiptDao.synDelete()
    }

    fun deleteLocalReceipt(): Completable = Completable.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) { DeleteLocalReceiptEmission(this@ExtendaRepository, emitter)() }
    }

    /**
     * The remote cart is emptied first. If that call fails, the exception propagates and local
     * data stays.
     */
    suspend fun deleteReceipt() {
        MCPReceiptDao.synGet()?.let { extendaConnection.emptyCart(it.id).await() }
        deleteLocalMCP()
    }

    /**
     * Only sets the pause flags the polling helpers read. No network call is made.
     */
    fun disconnectFromStore(): Completable = Completable.fromAction {
        pauseControlStatus = true
        pausePaymentStatus = true
    }

    suspend fun changeStore(storeId: String?): Boolean {
        // Returns false without calling the service when no receipt is stored or storeId is null.
        val receiptId = MCPReceiptDao.synGet()?.id ?: return false
        if (storeId == null) return false
        return try {
            // After the change the receipt is fetched again and saved under the new store id. Any
            // failure is logged and returns false.
            extendaConnection.changeStore(receiptId, storeId)
            persistReceipt(extendaConnection.getReceipt(receiptId).await(), storeId = storeId)
            true
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Could not change store", e)
            false
        }
    }

    fun getDeletedRows(): List<Row> = deletedRows

    fun setDeletedRows(rows: List<Row>) {
        deletedRows = rows
    }

    fun getEanWithUpdatedPrices(): List<String> = eanWithUpdatedPrices

    fun setEanWithUpdatedPrices(eans: List<String>) {
        eanWithUpdatedPrices = eans
    }

    // Optional discounts

    suspend fun getOptionalDiscounts(): List<ExtendaOptionalDiscount>? =
        MCPReceiptDao.synGet()?.let { extendaConnection.getOptionalDiscounts(it.id).await() }

    /**
     * These calls return null when no receipt is stored. Otherwise they return the list the
     * service sends back after the change.
     */
    suspend fun activateOptionalDiscount(discountId: String): List<ExtendaOptionalDiscount>? =
        MCPReceiptDao.synGet()?.let { extendaConnection.activateOptionalDiscount(it.id, discountId).await() }

    suspend fun deactivateOptionalDiscount(discountId: String): List<ExtendaOptionalDiscount>? =
        MCPReceiptDao.synGet()?.let { extendaConnection.deactivateOptionalDiscount(it.id, discountId).await() }

    suspend fun refreshOptionalDiscounts() {
        MCPReceiptDao.synGet()?.let { extendaConnection.refreshOptionalDiscounts(it.id) }
    }

    // Age check

    /**
     * A product with an age limit above the user's age rejects the scan: the receipt is still saved
     * (the service holds the product), and the error tells whether the store allows it at all.
     */
    internal fun checkForAgeRestriction(
        store: Store,
        receipt: ExtendaReceipt,
        receiptId: Int?,
        ean: String
    ): SingleSource<out ExtendaReceipt> {
        // An EAN not in the receipt, or with no age limit, gives 0 and passes. An unknown stored
        // age counts as 0, so a limit of 18 with age 16 is rejected and age 18 passes.
        val ageLimit = receipt.items.orEmpty().firstOrNull { it.ean == ean }?.ageLimit ?: 0
        val age = securityHelper.getStoredAge() ?: 0
        if (ageLimit <= 0 || age >= ageLimit) return Single.just(receipt)
        // Comparing with false means a null store flag does not block. Either the store flag or
        // the remote config setting selects the blocking error.
        val ageError = if (store.allowProductRestrictionEighteen == false || !remoteConfigRepository.allowPurchaseWithAgeLimit18) {
            ScanAndPayException.ProductAgeLimitPurchaseBlocked
        } else {
            ScanAndPayException.ProductHasAgeLimitUnderAgedException(ageLimit)
        }
        // The receipt is still emitted. CheckForAgeRestrictionConsumer receives the chosen error
        // when it runs on that emission.
        return Single.just(receipt).doOnSuccess(CheckForAgeRestrictionConsumer(ageError, this))
    }

    internal fun sendMissingEanToFirestore(storeId: String, ean: String) {
        // Each call adds a new document to missingEans with the store id, the EAN and the current
        // time.
        db.collection("missingEans").add(mapOf("storeId" to storeId, "ean" to ean, "created" to Date()))
    }

    // Checkout

    fun checkout(): Single<CheckoutReceiptResponse> = Single.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) { CheckoutReceiptEmission(this@ExtendaRepository, emitter)() }
    }

    /**
     * Runs in its own launch, so callers cannot wait for the write. It does nothing when no
     * receipt is stored.
     */
    internal fun persistCheckoutState(response: CheckoutReceiptResponse) {
        GlobalScope.launch(Dispatchers.IO) {
            MCPReceiptDao.synGet()?.let { receipt ->
                receipt.checkoutReceipt = CheckoutReceiptResponseToMCPDBCheckoutReceiptMapper.map(response)
                MCPReceiptDao.synSave(receipt)
            }
        }
    }

    internal suspend fun clearCheckoutState() {
        MCPReceiptDao.synGet()?.let { receipt ->
            receipt.checkoutReceipt = null
            MCPReceiptDao.synSave(receipt)
        }
        // Active payment info is cleared even when no receipt is stored.
        securityHelper.clearActivePaymentInfo()
    }

    suspend fun acceptUpdatedReceipt() {
        // Stores the checkout response again with receiptUpdated reset to false.
        synGetReceipt()?.checkoutResponse?.let { persistCheckoutState(it.copy(receiptUpdated = false)) }
    }

    fun setPauseControlStatus(pause: Boolean) {
        pauseControlStatus = pause
    }

    fun getControlStatus(): Single<ExtendaControlStatus> = Single.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) { ControlStatusPolling(this@ExtendaRepository, emitter)() }
    }

    suspend fun cancelTransaction(transactionId: String?): Boolean {
        // A null id returns false without a call. Service errors are logged and also return false.
        if (transactionId == null) return false
        return try {
            cancelTransactionOnCompleted(extendaConnection.cancelTransaction(transactionId).await(), transactionId)
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Could not cancel transaction", e)
            false
        }
    }

    fun recoveryCancelTransaction(transactionId: String): Completable = rxCompletable {
        // A failed cancel becomes RecoveryException, so the Completable errors. Recovery runs only
        // after a successful cancel.
        if (!cancelTransaction(transactionId)) throw ScanAndPayException.RecoveryException
        CancelTransactionRecovery(this@ExtendaRepository).recover()
    }

    // Recovery

    fun recoverReceipt(): Single<RecoveryReceiptResponse> = extendaConnection.getRecoveryReceipt()

    fun setLatestRecoveryReceipt(recoveryReceipt: RecoveryReceiptResponse): Single<RecoveryState> = rxSingle {
        // Loads the full receipt named by the recovery response and lets getRecoveryState derive
        // the state from both.
        val receipt = extendaConnection.getReceipt(recoveryReceipt.receiptId).await()
        getRecoveryState(recoveryReceipt, receipt)
    }

    // Payment

    fun initPayment(): Completable = Completable.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) { emitInitPayment(emitter) }
    }

    /**
     * On error the chain continues with the Single that InitPaymentErrorHandler returns for that
     * error.
     */
    internal fun initPayment(transactionId: String): Single<InitPaymentResponse> =
        extendaConnection.initPayment(transactionId).onErrorResumeNext(InitPaymentErrorHandler)

    /**
     * Starts the payment of [remainingCost] (the checkout amount when null) with Kobe and emits its
     * states; the stream completes once the payment is completed.
     */
    fun pay(remainingCost: BigDecimal?, paymentType: PaymentMethod.PaymentType): Flowable<PaymentState> {
        // A PublishProcessor does not replay. Only states emitted after subscription reach a
        // subscriber, and the processor is returned at once while the work runs in the launched
        // coroutine.
        val publisher = PublishProcessor.create<PaymentState>()
        GlobalScope.launch(Dispatchers.IO) {
            val checkoutResponse = synGetReceipt()?.checkoutResponse
            val orderReference = securityHelper.getActiveOrderReference()
            // Without a checkout response or an active order reference, the stream errors before
            // anything is sent.
            if (checkoutResponse == null || orderReference == null) {
                publisher.onError(ScanAndPayException.PaymentMissingOrderRefException)
                return@launch
            }
            publisher.onNext(PaymentState.Initiated)
            // The amount falls back from remainingCost to paymentAmount and then to amountInclVat,
            // so a null remainingCost with a paymentAmount of 120 sends 120. The new payment id is
            // then polled with Kobe. The processor completes on success and errors on failure.
            Single.create { emitter ->
                emitInitiatePayment(remainingCost ?: checkoutResponse.paymentAmount ?: checkoutResponse.amountInclVat, orderReference, emitter, paymentType)
            }
                .doOnSuccess(CreateNewPaymentIdConsumer(this@ExtendaRepository, orderReference, publisher, paymentType))
                .map(PaymentIdMapper)
                .flatMap { pollKobePaymentSingle(it) }
                .doOnSuccess(PaymentCompletedConsumer(publisher))
                .subscribeBy(
                    onError = PublisherErrorForwarder(publisher),
                    onSuccess = PublisherCompleter(publisher)
                )
        }
        return publisher
    }

    internal fun launchPayment(
        payment: KobePaymentResponse,
        publisher: PublishProcessor<PaymentState>,
        paymentType: PaymentMethod.PaymentType
    ): Boolean {
        // Swedbank Pay needs the checkout URL, so without it nothing is emitted and false is
        // returned. Other payment types emit InitiatePaymentCompleted even with a null URL.
        val url = payment.details?.swpMenu?.viewCheckout
        if (paymentType.isSwedbankPay() && url == null) return false
        publisher.onNext(PaymentState.InitiatePaymentCompleted(url))
        return true
    }

    /**
     * Single.create runs pollKobePayment again for each subscription.
     */
    private fun pollKobePaymentSingle(paymentId: String): Single<KobeTopLevelPaymentResponse> =
        Single.create { emitter -> pollKobePayment(paymentId, emitter) }

    internal fun pollGiftCardStatus(paymentId: String): Single<KobeTopLevelPaymentResponse> =
        pollKobePaymentSingle(paymentId)

    fun redeemGiftCard(amountToPay: BigDecimal, giftCardNumber: String): Completable = Completable.create { emitter ->
        GiftCardRedeemer(this, emitter, giftCardNumber, amountToPay).redeem()
    }

    internal fun getPaymentStatus(transactionId: String): Single<ExtendaPaymentStatusResponse>? {
        // Returns null instead of a Single while a status request is in progress. Otherwise the
        // pause flag is cleared first so the new poll is not stopped at once.
        if (getStatusPaymentRequestInProgress) return null
        pausePaymentStatus = false
        return Single.create { emitter -> pollPaymentStatus(transactionId, emitter) }
    }

    fun pollPaymentStatus(): Single<Purchase> = Single.create { emitter ->
        GlobalScope.launch(Dispatchers.IO) { PaymentStatusPoller(this@ExtendaRepository, emitter).poll() }
    }

    fun pausePollPaymentStatus() {
        pausePaymentStatus = true
    }

    /** A poll is retried after a network error, but not after an HTTP error or while paused. */
    internal fun shouldRetryPoll(throwable: Throwable): Boolean =
        !pausePaymentStatus && !abortSeamlessPayment && !pauseSeamlessPayment && throwable !is HttpException &&
            throwable !is ScanAndPayException

    fun pauseSeamlessPayment() {
        pauseSeamlessPayment = true
    }

    fun abortSeamlessPayment() {
        abortSeamlessPayment = true
    }

    fun abortPayment() {
        // Sets both stop flags and clears the stored payment and gift card info.
        // pauseSeamlessPayment is left as it is.
        abortSeamlessPayment = true
        pausePaymentStatus = true
        securityHelper.clearActivePaymentInfo()
        securityHelper.clearActiveGiftCardInfo()
    }
}
