/*
 * Room DAO that empties the local discount table, as either a blocking call or a suspending one
 * for coroutines.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.dao

import androidx.room.Dao
import androidx.room.Query

import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount

@Dao
interface MCPDiscountDao {

    @Query("DELETE FROM ${MCPDBDiscount.TABLE}")
    fun deleteAll()

    @Query("DELETE FROM ${MCPDBDiscount.TABLE}")
    suspend fun synDeleteAll()
}
