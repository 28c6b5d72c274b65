/*
 * Data record for one discount row on a receipt, with the ids of the items it covers.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.model

import java.math.BigDecimal

/**
 * deleted defaults to null, so it has three states: null, false and true.
 */
data class MCPDBDiscount(
    val id: Int,
    val receiptId: Int,
    val rowIndex: Int,
    val description: String,
    val value: BigDecimal,
    val itemIds: List<Int>,
    val deleted: Boolean? = null,
) {
    companion object {
        /**
         * The table name is the same as the class name.
         */
        const val TABLE = "MCPDBDiscount"
    }
}
