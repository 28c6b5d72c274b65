/*
 * Holds one purchase row. totalCostKr divides totalCost by 100, so 12950 gives 129.5.
 */
package se.meldenia.scanandpay.ui.purchase.components

import java.util.Date

data class PurchaseItem(
    val receiptId: String,
    val created: Date,
    val storeId: String,
    val totalCost: Int,
    val digitalReceipt: Boolean,
) {
    val totalCostKr: Double = totalCost.toDouble().div(100)
}
