/*
 * Wraps the receipt mapper in a Kotlin function type so it can be passed where a function is
 * expected.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDBFullReceiptToReceipt2Mapper
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt

internal class ReceiptMapperFunction(
    private val mapper: MCPDBFullReceiptToReceipt2Mapper,
) : (MCPDBFullReceipt?) -> Receipt? {
    /**
     * A null input goes to the mapper unchanged, and the mapper decides what it yields.
     */
    override fun invoke(receipt: MCPDBFullReceipt?): Receipt? {
        return mapper.map(receipt)
    }
}
