/*
 * Builds the domain Row for a scanned product, passing each price through krToOre and scaling
 * quantity and line totals by the item count.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import java.math.BigDecimal
import java.math.RoundingMode

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.remote.extenda.model.ExtendaProduct
import se.meldenia.scanandpay.util.extensions.krToOre

object MCPProductToRow2Mapper : Mapper<ExtendaProduct, Row> {
    override fun map(input: ExtendaProduct) = input.run {
        // A null noOfItems counts as 0 for numberOfItems but as 1 when multiplying quantity and
        // the totals, so a row without a count is priced as one item. priceCut is negative:
        // ordinary 20.00 and current 15.00 with 2 items gives krToOre(5.00) * -2.
        Row(
            id = id.toLong(),
            name = description ?: "-",
            brand = brand,
            ean = ean ?: "",
            numberOfItems = noOfItems ?: 0,
            quantity = quantity * BigDecimal.valueOf((noOfItems ?: 1).toLong()),
            unitType = Row.UnitType.getByValue(unitType) ?: Row.UnitType.OTHER,
            pricePerQuantity = try {
                // Price per quantity unit is ordinaryPrice / quantity at ordinaryPrice's scale,
                // rounding half-even; for example 30.00 over 1.500 gives 20.00.
                ordinaryPrice.divide(quantity, RoundingMode.HALF_EVEN).krToOre()
            } catch (e: Exception) {
                // divide throws ArithmeticException when quantity is zero, so the row falls back
                // to the plain ordinary price.
                ordinaryPrice.krToOre()
            },
            pricePerQuantityAfterCut = unitPrice.krToOre(),
            itemPrice = ordinaryPrice.krToOre(),
            itemPriceAfterPriceCut = currentPrice.krToOre(),
            price = ordinaryPrice.krToOre() * (noOfItems ?: 1),
            priceCut = ordinaryPrice.subtract(currentPrice).krToOre() * -1 * (noOfItems ?: 1),
            priceAfterCut = currentPrice.krToOre() * (noOfItems ?: 1),
            deleteOnly = (onlyDelete ?: false),
            locked = false,
            discounts = listOf(),
            additions = listOf(),
            offerText = offerText
        )
    }
}
