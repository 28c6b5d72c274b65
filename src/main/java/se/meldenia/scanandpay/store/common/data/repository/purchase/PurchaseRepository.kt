/*
 * Serves purchases from the local database to the UI and keeps their stored receipts current.
 * Reads return DAO LiveData straight away, while refreshExitCodes runs in the background. That
 * refresh blanks the receipts of purchases older than an hour and asks SpockConnection for any
 * missing receipt, writing each result back through updatePurchaseWithReceiptString. savePurchase
 * runs the refresh before it inserts the new purchase.
 */
package se.meldenia.scanandpay.store.common.data.repository.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.PurchaseAndStore
import se.meldenia.scanandpay.data.model.domain.PurchaseWithStoreName
import se.meldenia.scanandpay.store.common.data.persistence.PurchaseDao
import se.meldenia.scanandpay.store.common.remote.spock.connection.SpockConnection
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.isBefore
import se.meldenia.scanandpay.util.extensions.isOlderThan

/**
 * Repository for handling purchases and it's related transactions. Most transactions are delegated to
 * the Room database wrapper, [purchaseDao], through the use of suspended functions or regular functions
 * reactive functions depending on the use case.
 *
 * To ensure that all purchases are up to date the purchase repository works under the following
 * conditions;
 *
 * - [PurchaseRepository.getLatestPurchase] refreshes all receipts
 * - [PurchaseRepository.getPurchases] refreshes all receipts
 * - [PurchaseRepository.savePurchase] refreshes all receipts before saving
 */
class PurchaseRepository(
    private val purchaseDao: PurchaseDao,
    private val spockConnection: SpockConnection
) {

    /**
     * Log tag used for the receipt fetch outcomes in refreshExitCodes.
     */
    private val TAG = PurchaseRepository::class.java.simpleName

    private fun updatePurchaseWithReceiptString(
        paymentOrderId: String,
        receiptString: String
    ): Completable {
        // Completes once the coroutine's work is done, including when no row matches
        // paymentOrderId.
        return Completable.create { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                // A null lookup skips both also blocks, so nothing is updated.
                purchaseDao.synGet(paymentOrderId)?.also {
                    it.receipt = receiptString
                }?.also {
                    purchaseDao.update(it)
                }
                emitter.onComplete()
            }
        }
    }

    fun getLatest(): LiveData<PurchaseAndStore?> {
        return purchaseDao.getLatestWithStore()
    }

    /**
     * Returns at once without waiting for the refresh launched below.
     */
    fun getLatestPurchase(mustHaveValidExitCode: Boolean = false): LiveData<Purchase?> {
        GlobalScope.launch(Dispatchers.IO) { refreshExitCodes() }

        return when (mustHaveValidExitCode) {
            true -> purchaseDao.getLatestWithValidExitCode().map {
                // This only changes the emitted copy, not the database row. A null purchase or
                // null created date fails the check, so any non-null purchase in that state is
                // emitted with an empty receipt.
                when {
                    (it?.created?.isBefore(10, TimeUnit.MINUTES) != true) -> it?.copy(receipt = "")
                    else -> it
                }
            }
            else -> purchaseDao.getLatest()
        }
    }

    fun getPurchases(): LiveData<List<Purchase>> {
        GlobalScope.launch(Dispatchers.IO) { refreshExitCodes() }
        // Returns the DAO's LiveData directly while the refresh runs on the IO dispatcher.
        return purchaseDao.all()
    }

    suspend fun getPurchasesWithStoreNamesList(): List<PurchaseWithStoreName> {
        return purchaseDao.purchasesWithStoreNameList()
    }

    suspend fun refreshExitCodes() {
        // Reads all purchases once, and both passes below work on this snapshot.
        val purchases = withContext(Dispatchers.IO) { purchaseDao.synAll() }

        // Suppose a purchase is two hours old and has a receipt. Its receipt is cleared in the
        // database, but the snapshot object keeps its old receipt, so the second pass does not
        // refetch it in this call.
        purchases
            .filter { it.created.isOlderThan(1, TimeUnit.HOURS) }
            .map { it.copy(receipt = "") }.toTypedArray()
            .run { purchaseDao.update(*this) }

        // Only purchases whose receipt was null or empty in the snapshot are fetched. Each
        // subscription is fire-and-forget, so this function returns before the receipts arrive.
        purchases
            .filter { it.receipt.isNullOrEmpty() }
            .forEach { purchase ->
                spockConnection.getPaymentReceiptAsString(purchase.paymentId)
                    .flatMapCompletable { updatePurchaseWithReceiptString(purchase.paymentId, it) }
                    .subscribeBy(
                        onError = {
                            ScanAndPayLog.warningLog(TAG, "Could not fetch receipt for ${purchase.paymentId}", it)
                        },
                        onComplete = {
                            ScanAndPayLog.infoLog(TAG, "Fetched receipt for ${purchase.paymentId}")
                         }
                    )
            }
    }

    /**
     * The Completable completes after the new purchase is saved, while receipt fetches started by
     * the refresh may still be pending.
     */
    fun savePurchase(purchase: Purchase): Completable {
        return Completable.create { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                refreshExitCodes()
                purchaseDao.synSave(purchase)
                emitter.onComplete()
            }
        }
    }

    /**
     * Suspending read of the latest purchase, passed straight through to the DAO.
     */
    suspend fun synGetLatestPurchase() = purchaseDao.synGetLatest()
}
