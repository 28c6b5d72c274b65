/*
 * Turns the receipt returned after an add into one domain row, carrying the discounts that apply
 * to that item.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Function

import se.meldenia.scanandpay.data.model.domain.Discount
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPProductToRow2Mapper
import se.meldenia.scanandpay.util.extensions.krToOre

internal object MapProductToRow : Function<ExtendaReceipt, Row> {

    override fun apply(receipt: ExtendaReceipt): Row {
        // Only the first item is used; a null or empty item list throws, which fails the Single.
        val product =
            receipt.items?.firstOrNull() ?: throw IllegalStateException("Did not get a product from MCP back")
        return MCPProductToRow2Mapper.map(product).copy(
            discounts = receipt.discounts.orEmpty()
                .filter { discount -> discount.itemIds?.contains(product.id) == true }
                .map { discount ->
                    Discount(
                        id = discount.id,
                        name = discount.description ?: "",
                        discount = discount.value.krToOre()
                    )
                }
        )
    }
}
