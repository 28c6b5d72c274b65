/*
 * Maps a remote ExtendaReceipt to the MCPDBReceipt header row for the store id given at
 * construction, carrying totalAmount over as totalCost.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import java.util.Date

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBReceipt

class MCPReceiptToMCPDBReceiptMapper(
    private val storeId: String
) : Mapper<ExtendaReceipt, MCPDBReceipt> {
    /**
     * lastUpdated is stamped with the current time on each mapping and checkoutReceipt starts
     * null; the qualified this takes storeId from the mapper rather than from the receipt scope
     * opened by run.
     */
    override fun map(input: ExtendaReceipt) = input.run {
        MCPDBReceipt(
            id = id,
            storeId = this@MCPReceiptToMCPDBReceiptMapper.storeId,
            totalCost = totalAmount,
            totalDiscount = totalDiscount,
            lastUpdated = Date(),
            totalNoOfItems = totalNoOfItems,
            checkoutReceipt = null
        )
    }
}
