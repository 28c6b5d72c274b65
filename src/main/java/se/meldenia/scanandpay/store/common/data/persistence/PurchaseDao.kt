/*
 * Room access to stored purchases. Most reads exist both as observable LiveData and, under the syn
 * prefix, as one-shot calls. Reads cover all purchases, one by paymentOrderId, or the newest by
 * updatedAt, optionally joined with its Store or filtered to a valid exit. A store-name projection
 * feeds both paging and a plain list.
 */
package se.meldenia.scanandpay.store.common.data.persistence

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.PurchaseAndStore
import se.meldenia.scanandpay.data.model.domain.PurchaseWithStoreName

@Dao
interface PurchaseDao {

    @Insert(onConflict = 1)
    fun save(purchase: Purchase)

    @Insert(onConflict = 1)
    suspend fun synSave(purchase: Purchase)

    @Update
    fun update(vararg  purchases: Purchase)

    /**
     * Removes the purchase with this paymentOrderId; an unknown id deletes nothing.
     */
    @Query("DELETE FROM Purchase WHERE paymentOrderId = :paymentOrderId")
    fun delete(paymentOrderId: String)

    /**
     * Same query and return type as all; both observe the whole Purchase table.
     */
    @Query("SELECT * FROM Purchase")
    fun allRx(): LiveData<List<Purchase>>

    @Query("SELECT * FROM Purchase")
    fun all(): LiveData<List<Purchase>>

    @Query("SELECT * FROM Purchase")
    suspend fun synAll(): List<Purchase>

    @Query("SELECT * FROM Purchase WHERE paymentOrderId = :paymentOrderId")
    fun get(paymentOrderId: String): LiveData<Purchase>

    @Query("SELECT * FROM Purchase WHERE paymentOrderId = :paymentOrderId")
    suspend fun synGet(paymentOrderId: String): Purchase?

    @Query("""SELECT * FROM Purchase ORDER BY updatedAt DESC LIMIT 1""")
    fun getLatest(): LiveData<Purchase?>

    @Query("""SELECT * FROM Purchase ORDER BY updatedAt DESC LIMIT 1""")
    suspend fun synGetLatest(): Purchase?

    @Query("""SELECT * FROM Purchase
    INNER JOIN Store ON (Purchase.storeId = Store.storeId)
    ORDER BY updatedAt DESC LIMIT 1""")
    /**
     * Inner join: a purchase whose storeId has no Store row is skipped, so this can yield an older
     * purchase or null while getLatest still returns one.
     */
    fun getLatestWithStore(): LiveData<PurchaseAndStore?>

    /**
     * Plain text equality, so only rows whose description is exactly 'Ok' in that case count.
     */
    @Query("""SELECT * FROM Purchase WHERE lastCheckoutTransactionExitCodeDescription = 'Ok' ORDER BY updatedAt DESC LIMIT 1""")
    fun getLatestWithValidExitCode(): LiveData<Purchase?>

    /**
     * Neither suspend nor observable: it queries on the calling thread, which Room rejects on the
     * main thread unless that is allowed.
     */
    @Query("""SELECT * FROM Purchase WHERE lastCheckoutTransactionExitCodeDescription = 'Ok' ORDER BY updatedAt DESC LIMIT 1""")
    fun synGetLatestWithValidExitCode(): Purchase?

    @Query("""
        SELECT
            Purchase.exitCode AS exitCode,
            Purchase.paymentOrderId AS paymentOrderId,
            Purchase.receiptId AS receiptId,
            Purchase.createdAt AS createdAt,
            Purchase.totalCost AS totalCost,
            Store.name AS storeName,
            Purchase.validExit AS validExit
        FROM Purchase
        INNER JOIN Store ON Store.storeId = Purchase.storeId
        ORDER BY Purchase.updatedAt DESC
    """)
    /**
     * Column aliases match PurchaseWithStoreName fields, and the inner join drops purchases
     * without a matching Store.
     */
    fun purchasesWithStoreName(): PagingSource<Int, PurchaseWithStoreName>

    @Query("""
        SELECT
            Purchase.exitCode AS exitCode,
            Purchase.paymentOrderId AS paymentOrderId,
            Purchase.receiptId AS receiptId,
            Purchase.createdAt AS createdAt,
            Purchase.totalCost AS totalCost,
            Store.name AS storeName,
            Purchase.validExit AS validExit
        FROM Purchase
        INNER JOIN Store ON Store.storeId = Purchase.storeId
        ORDER BY Purchase.updatedAt DESC
    """)
    /**
     * Same query as purchasesWithStoreName, loaded at once instead of page by page.
     */
    suspend fun purchasesWithStoreNameList(): List<PurchaseWithStoreName>
}
