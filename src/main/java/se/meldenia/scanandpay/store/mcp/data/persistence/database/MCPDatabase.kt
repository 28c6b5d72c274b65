/*
 * Abstract Room database with one accessor per DAO, for receipts, products and discounts; callers
 * get each DAO through these methods instead of building one themselves.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.database

import androidx.room.RoomDatabase
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao

abstract class MCPDatabase : RoomDatabase() {

    abstract fun mcpReceiptDao(): MCPReceiptDao

    abstract fun mcpProductDao(): MCPProductDao

    abstract fun mcpDiscountDao(): MCPDiscountDao
}
