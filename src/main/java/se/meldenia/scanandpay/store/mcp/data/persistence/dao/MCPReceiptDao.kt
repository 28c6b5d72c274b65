/*
 * Room DAO for the locally cached receipt, its products and its discounts. synFullSave drives a
 * sync: inside one transaction it optionally clears products and discounts, replaces the receipt
 * row, then merges each product and discount by id, inserting new ones, deleting those flagged
 * deleted and updating the rest. The receipt queries read the whole table without a filter and
 * return a single receipt, so only one receipt is expected to be stored.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBReceipt

@Dao
interface MCPReceiptDao {

    @Transaction
    @Query("SELECT * FROM ${MCPDBReceipt.TABLE}")
    fun getReceipt(): LiveData<MCPDBFullReceipt>

    @Transaction
    @Query("SELECT * FROM ${MCPDBReceipt.TABLE}")
    suspend fun synGetReceipt(): MCPDBFullReceipt

    /**
     * Sets sync to 1 on every receipt row rather than removing any row.
     */
    @Transaction
    @Query(
        """
        UPDATE ${MCPDBReceipt.TABLE}
        SET sync = 1"""
    )
    suspend fun synDelete()

    @Transaction
    @Query(
        """
        SELECT * 
        FROM ${MCPDBReceipt.TABLE}"""
    )
    suspend fun synGet(): MCPDBReceipt

    @Transaction
    @Query(
        """
        DELETE FROM ${MCPDBReceipt.TABLE}
        """
    )
    fun delete()

    /**
     * REPLACE lets a sync overwrite the stored receipt that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun synSave(mcpdbReceipt: MCPDBReceipt)

    /**
     * FAIL aborts on a duplicate key; upsertProducts calls this only after getProduct found no row
     * with that id.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun saveProduct(mcpdbProduct: MCPDBProduct)

    @Transaction
    @Update
    fun updateProduct(vararg mcpdbProduct: MCPDBProduct)

    @Transaction
    @Query("SELECT * FROM ${MCPDBProduct.TABLE} WHERE id = :id")
    fun getProduct(id: Int): MCPDBProduct?

    @Transaction
    @Query("DELETE FROM ${MCPDBProduct.TABLE} WHERE id = :id")
    fun deleteProduct(id: Int)

    @Transaction
    @Query("DELETE FROM ${MCPDBProduct.TABLE}")
    fun deleteProducts()

    @Transaction
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun saveDiscount(mcpdbDiscount: MCPDBDiscount)

    @Transaction
    @Update
    fun updateDiscounts(vararg mcpdbDiscount: MCPDBDiscount)

    @Transaction
    @Query("SELECT * FROM ${MCPDBDiscount.TABLE} WHERE id = :id")
    fun getDiscount(id: Int): MCPDBDiscount?

    @Transaction
    @Query("DELETE FROM ${MCPDBDiscount.TABLE} WHERE id = :id")
    fun deleteDiscount(id: Int)

    @Transaction
    @Query("DELETE FROM ${MCPDBDiscount.TABLE}")
    fun deleteDiscounts()

    /**
     * With clear set, every product and discount is wiped first, so the incoming lists become the
     * full content; without it, rows missing from the lists stay untouched.
     */
    @Transaction
    suspend fun synFullSave(
        mcpdbReceipt: MCPDBReceipt,
        mcpdbProducts: List<MCPDBProduct>,
        mcpdbDiscounts: List<MCPDBDiscount>,
        clear: Boolean = false
    ) {
        if (clear) {
            deleteProducts()
            deleteDiscounts()
        }
        synSave(mcpdbReceipt)
        upsertProducts(*mcpdbProducts.toTypedArray())
        upsertDiscounts(*mcpdbDiscounts.toTypedArray())
    }

    /**
     * For each product: unknown id and not deleted is inserted, unknown and deleted is skipped,
     * known and deleted is removed, known otherwise is updated. Each item costs one lookup query.
     */
    @Transaction
    fun upsertProducts(vararg mcpdbProducts: MCPDBProduct) {
        mcpdbProducts.forEach { mcpdbProduct ->
            val localProduct = getProduct(mcpdbProduct.id)
            if (localProduct == null) {
                if (!mcpdbProduct.deleted) {
                    saveProduct(mcpdbProduct)
                }
            } else if (mcpdbProduct.deleted) {
                deleteProduct(mcpdbProduct.id)
            } else {
                updateProduct(mcpdbProduct)
            }
        }
    }

    /**
     * Same merge as upsertProducts, keyed on discount id.
     */
    @Transaction
    fun upsertDiscounts(vararg mcpdbDiscounts: MCPDBDiscount) {
        mcpdbDiscounts.forEach { mcpdbDiscount ->
            val localProduct = getDiscount(mcpdbDiscount.id)
            if (localProduct == null) {
                // Comparing with true treats a null deleted flag as not deleted, so such a
                // discount is saved.
                if (mcpdbDiscount.deleted != true) {
                    saveDiscount(mcpdbDiscount)
                }
            } else if (mcpdbDiscount.deleted == true) {
                deleteDiscount(mcpdbDiscount.id)
            } else {
                updateDiscounts(mcpdbDiscount)
            }
        }
    }
}
