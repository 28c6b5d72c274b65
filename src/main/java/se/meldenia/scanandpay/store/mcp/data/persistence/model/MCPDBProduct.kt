/*
 * Immutable persistence model for one product row of a receipt: receiptId ties it to its receipt,
 * rowIndex gives its position, and it holds the prices, quantities, deposit and flags for that
 * row.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.model

import java.math.BigDecimal

data class MCPDBProduct(
    val id: Int,
    val receiptId: Int,
    val description: String?,
    val quantity: BigDecimal,
    val rowIndex: Int,

    val ean: String,
    val brand: String,
    val currentPrice: BigDecimal,
    val ordinaryPrice: BigDecimal,
    val currentPriceType: Int,
    val depositValue: BigDecimal,
    val comparisonPrice: BigDecimal,
    val comparisonPriceFactor: BigDecimal,
    val unitType: Int,
    val environmentInfo: Int,
    val ageLimit: Int,
    val noOfItems: Int,
    val deleted: Boolean,
    val onlyDelete: Boolean,
    val verifyPriceOrWeight: Boolean,
    val rowTotal: BigDecimal,
    val rowDepositValue: BigDecimal,
    val unitPrice: BigDecimal,
    val priceOrWeight: BigDecimal,
    val offerText: String?,
) {
    companion object {
        /**
         * Equals the class name, so persistence code can name the table through this constant
         * instead of a repeated literal.
         */
        const val TABLE = "MCPDBProduct"
    }
}
