/*
 * Turns a remote ExtendaProduct into the MCPDBProduct row kept locally, tagging it with the
 * receiptId fixed when the mapper is built, so one mapper instance serves the products of one
 * receipt.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.remote.extenda.model.ExtendaProduct
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct

class MCPProductToMCPDBProductMapper(
    private val receiptId: Int
) : Mapper<ExtendaProduct, MCPDBProduct> {
    /**
     * Fields copy across unchanged except the nullable ones that get fallbacks: ean and brand
     * become empty strings, environmentInfo and ageLimit become -1, noOfItems becomes 0, and
     * onlyDelete and verifyPriceOrWeight become false.
     */
    override fun map(input: ExtendaProduct) =
        MCPDBProduct(
            id = input.id,
            receiptId = receiptId,
            description = input.description,
            quantity = input.quantity,
            rowIndex = input.rowIndex,
            ean = input.ean ?: "",
            brand = input.brand ?: "",
            currentPrice = input.currentPrice,
            ordinaryPrice = input.ordinaryPrice,
            currentPriceType = input.currentPriceType,
            depositValue = input.depositValue,
            comparisonPrice = input.comparisonPrice,
            comparisonPriceFactor = input.comparisonPriceFactor,
            unitType = input.unitType,
            unitPrice = input.unitPrice,
            environmentInfo = input.environmentInfo ?: -1,
            ageLimit = input.ageLimit ?: -1,
            noOfItems = input.noOfItems ?: 0,
            deleted = input.deleted,
            onlyDelete = input.onlyDelete ?: false,
            verifyPriceOrWeight = input.verifyPriceOrWeight ?: false,
            rowTotal = input.rowTotal,
            rowDepositValue = input.rowDepositValue,
            priceOrWeight = input.priceOrWeight,
            offerText = input.offerText
        )
}
