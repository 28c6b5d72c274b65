/*
 * Turns an optional stored full receipt into a domain Receipt, returning null for null input.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt
import se.meldenia.scanandpay.util.extensions.krToOre

object MCPDBFullReceiptToReceipt2Mapper : Mapper<MCPDBFullReceipt?, Receipt?> {
    override fun map(input: MCPDBFullReceipt?): Receipt? {
        return input?.let {
            Receipt(
                input.receipt.id,
                input.receipt.totalCost.krToOre(),
                input.receipt.totalDiscount.krToOre(),
                0,
                input.products
                    ?.map {
                        // Every product gets the whole discount list, and the row mapper keeps
                        // only the discounts that target it. Null products give no rows.
                        MCPDBCombinedProductToRow2Mapper.map(
                            MCPDBCombinedProductToRow2Mapper.MCPDBCombinedProduct(
                                it,
                                input.discounts.orEmpty(),
                            )
                        )
                    }.orEmpty(),
                input.receipt.checkoutReceipt?.let {
                    // A missing checkout record stays null in the result.
                    MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper.map(it)
                }
            )
        }
    }
}
