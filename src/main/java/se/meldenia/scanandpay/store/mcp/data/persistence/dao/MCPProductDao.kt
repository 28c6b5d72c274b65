/*
 * Room DAO that empties the local product table, as either a blocking call or a suspending one for
 * coroutines.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.dao

import androidx.room.Dao
import androidx.room.Query

import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct

@Dao
interface MCPProductDao {

    @Query("DELETE FROM ${MCPDBProduct.TABLE}")
    fun deleteAll()

    @Query("DELETE FROM ${MCPDBProduct.TABLE}")
    suspend fun synDeleteAll()
}
