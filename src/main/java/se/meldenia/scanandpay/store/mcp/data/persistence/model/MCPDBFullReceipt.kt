/*
 * Groups one receipt with its products and discounts; either list may be null or empty.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.model

data class MCPDBFullReceipt(
    val receipt: MCPDBReceipt,
    val products: List<MCPDBProduct>?,
    val discounts: List<MCPDBDiscount>?,
)
