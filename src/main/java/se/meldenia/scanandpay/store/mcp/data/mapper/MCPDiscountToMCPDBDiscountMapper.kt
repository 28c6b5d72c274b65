/*
 * Converts a remote ExtendaDiscount into the MCPDBDiscount row stored locally, tagging it with the
 * receiptId given at construction; a null description becomes an empty string and null item ids
 * become an empty list.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.model.ExtendaDiscount
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount

class MCPDiscountToMCPDBDiscountMapper(
    private val receiptId: Int
) : Mapper<ExtendaDiscount, MCPDBDiscount> {
    override fun map(input: ExtendaDiscount) = MCPDBDiscount(
        id = input.id,
        receiptId = receiptId,
        rowIndex = input.rowIndex,
        description = input.description ?: "",
        value = input.value,
        itemIds = input.itemIds ?: listOf(),
        deleted = input.deleted
    )
}
