/*
 * Builds a domain Row from one stored product and the receipt's discount list, converting money
 * with krToOre. Line totals multiply per-item prices by noOfItems, discounts are narrowed to those
 * that target this product, and a current price below the ordinary price becomes an extra
 * synthetic discount.
 */
package se.meldenia.scanandpay.store.mcp.data.mapper

import java.math.BigDecimal
import java.math.RoundingMode

import se.meldenia.scanandpay.data.mapper.Mapper
import se.meldenia.scanandpay.data.model.domain.Addition
import se.meldenia.scanandpay.data.model.domain.Discount
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct
import se.meldenia.scanandpay.util.extensions.krToOre

object MCPDBCombinedProductToRow2Mapper :
    Mapper<MCPDBCombinedProductToRow2Mapper.MCPDBCombinedProduct, Row> {
    /**
     * Pairs a product with the full discount list. map keeps only entries whose first item id
     * equals the product id, so every row can share one list.
     */
    data class MCPDBCombinedProduct(
        val product: MCPDBProduct,
        val discounts: List<MCPDBDiscount>
    )
    override fun map(input: MCPDBCombinedProduct): Row {
        return Row(
            input.product.id.toLong(),
            input.product.description ?: "",
            input.product.brand,
            input.product.ean,
            input.product.noOfItems,
            input.product.quantity.multiply(
                BigDecimal.valueOf(
                    input.product.noOfItems.toLong()
                )
            ),
            Row.UnitType.getByValue(input.product.unitType) ?: Row.UnitType.OTHER,
            try {
                // The per-unit ordinary price keeps the scale of ordinaryPrice: 25.00 divided by a
                // quantity of 0.50 gives 50.00 before conversion.
                input.product.ordinaryPrice.divide(
                    input.product.quantity,
                    RoundingMode.HALF_EVEN,
                ).krToOre()
            } catch (e: Exception) {
                // A zero quantity makes divide throw ArithmeticException, so the undivided
                // ordinary price is used instead.
                input.product.ordinaryPrice.krToOre()
            },
            input.product.unitPrice.krToOre(),
            "kr/" + (
                Row.UnitType.getByValue(input.product.unitType)
                    ?: Row.UnitType.OTHER
                ).quantitySuffix,
            input.product.ordinaryPrice.krToOre(),
            input.product.currentPrice.krToOre(),
            input.product.ordinaryPrice.krToOre() * input.product.noOfItems,
            input.product.ordinaryPrice.subtract(input.product.currentPrice).krToOre().times(-1)
                .times(input.product.noOfItems),
            input.product.currentPrice.krToOre() * input.product.noOfItems,
            input.product.onlyDelete,
            false,
            input.discounts
                .filter { it.itemIds.firstOrNull() == input.product.id }
                .map { MCPDBDiscountToDiscount2Mapper.map(it) }
                .toMutableList()
                .apply {
                    // compareTo ignores scale. When current is below ordinary, for example 15.00
                    // against 20.00 with two items, a Discount with id -1 and empty text holds the
                    // negative difference times two.
                    if (input.product.currentPrice.compareTo(input.product.ordinaryPrice) < 0) {
                        this.add(
                            Discount(
                                -1,
                                "",
                                (
                                    input.product.currentPrice.krToOre() -
                                        input.product.ordinaryPrice.krToOre()
                                    ) * input.product.noOfItems
                            )
                        )
                    }
                },
            if (input.product.rowDepositValue.compareTo(BigDecimal("0")) > 0) {
                // The deposit becomes a "pant" addition only when it is strictly positive; zero or
                // a negative value adds nothing.
                listOf(
                    Addition(
                        "pant",
                        input.product.rowDepositValue.krToOre()
                    )
                )
            } else {
                listOf()
            },
            input.product.offerText,
        )
    }
}
