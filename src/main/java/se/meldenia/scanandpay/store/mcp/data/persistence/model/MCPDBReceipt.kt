/*
 * Receipt model whose totals, item count, timestamp and checkout receipt are var and can change in
 * place, while id and storeId stay fixed.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.model

import java.math.BigDecimal
import java.util.Date

data class MCPDBReceipt(
    val id: Int,
    val storeId: String?,
    var totalCost: BigDecimal,
    var totalDiscount: BigDecimal,
    var lastUpdated: Date,
    var totalNoOfItems: Int,
    var checkoutReceipt: MCPDBCheckoutReceipt?
) {
    companion object {
        const val TABLE = "MCPDBReceipt"
    }
}
